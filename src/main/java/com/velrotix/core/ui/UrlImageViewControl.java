/*
 * Shows a bitmap fetched by URL through ImageLoaderUtils and tracks whether a load is still
 * pending. Each load method sets isInProgress, then hands the URL and a callback (and sometimes
 * this view) to ImageLoaderUtils. The callback stores the resulting url, puts the bitmap on screen
 * through loadBitmap, clears the flag and then notifies the caller. The short overloads only fill
 * in defaults and forward to fuller variants, so behaviour changes belong in the three methods
 * that call ImageLoaderUtils.
 */
package com.velrotix.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.velrotix.core.R;
import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IExecutable2params;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.imageUtil.ImageLoaderUtils;

public class UrlImageViewControl extends ImageView {

    private static final String TAG = "UrlImageViewControl";
    /**
     * Set at the start of every load and cleared only inside the loader callbacks, so it stays
     * true if a loader never calls back.
     */
    private boolean isInProgress = false;

    //region Constructors
    public UrlImageViewControl(Context context) {
        super(context);
        init(null);
    }

    public UrlImageViewControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    //endregion
    //region Properties and fields
    protected String url;
    /**
     * Last bitmap passed to loadBitmap; null until a load completes or a bitmap is set directly.
     */
    protected Bitmap image;

    public Bitmap getImage() {
        return image;
    }

    //endregion
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // When inflated from XML, one string attribute of this styled set is read into url;
            // the TypedArray has to be recycled, hence the finally, which also runs if reading
            // throws.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircleCornersImageView, 0, 0);

            try {
                url = a.getString(R.styleable.CircleCornersImageView_cornersRadios);
            } finally {
                a.recycle();
            }
        }
    }

    public void loadImageWithAnimation(final Context context, String url, final int imgOnError,
                                       final IExecutable<Void> onLoadingComplete) {
        // Forwards with withCorners false, so the bitmap is shown unrounded.
        loadImageWithAnimation(context, url, imgOnError, onLoadingComplete, false);
    }

    public void loadImageWithAnimation(final Context context, String url, final int imgOnError,
                                       final IExecutable<Void> onLoadingComplete, final boolean withCorners) {
        isInProgress = true;
        ImageLoaderUtils.loadImageWithAnimation(url, imgOnError, this, new IExecutable2params<Bitmap, String>() {
            @Override
            public void execute(Bitmap bitmap, String imageUrl) {
                // image is written here and again inside loadBitmap, so once this callback ends
                // image holds the bitmap actually displayed, which is the rounded copy when
                // withCorners is true.
                UrlImageViewControl.this.url = imageUrl;
                UrlImageViewControl.this.image = bitmap;
                if (withCorners)
                    bitmap = General.getRoundedCornerBitmap(bitmap, context);
                loadBitmap(bitmap);
                invalidate();

                // Cleared before the caller's callback runs, so isInProgress() already reads false
                // inside onLoadingComplete.
                isInProgress = false;
                if (onLoadingComplete != null)
                    onLoadingComplete.execute(null);
                Log.d(TAG, imageUrl + ":" + bitmap);
            }
        });
    }

    public void loadImageWithAnimation(String url, final int imgOnError, int imgOnPreLoading,
                                       final IExecutable<Void> onLoadingComplete, final IExecutable<String> onError) {
        isInProgress = true;
        // imgOnPreLoading and onError pass straight to ImageLoaderUtils; this callback only
        // handles a delivered bitmap.
        ImageLoaderUtils.loadImageWithAnimation(url, imgOnError, imgOnPreLoading, this, new IExecutable2params<Bitmap, String>() {
            @Override
            public void execute(Bitmap bitmap, String imageUrl) {
                UrlImageViewControl.this.url = imageUrl;
                loadBitmap(bitmap);
                UrlImageViewControl.this.image = bitmap;
                invalidate();

                isInProgress = false;
                if (onLoadingComplete != null)
                    onLoadingComplete.execute(null);
            }
        }, onError);
    }

    public void loadImageWithAnimation(String url, final int imgOnError, int imgOnPreLoading,
                                       final IExecutable<Void> onLoadingComplete) {
        loadImageWithAnimation(url, imgOnError, imgOnPreLoading, onLoadingComplete, null);
    }

    public void loadImageFromUrl(String url, final IExecutable<Void> onLoadingComplete) {
        // Error image 0 means a null bitmap leaves the current drawable in place instead of
        // showing an error resource.
        loadImageFromUrl(url, 0, onLoadingComplete);
    }

    public void loadImageFromUrl(String url, final IExecutable<Void> onLoadingComplete,
                                 final IExecutable<String> onError) {
        // Uses the no_image drawable as the fallback shown when loading fails.
        loadImageFromUrl(url, R.drawable.no_image, onLoadingComplete, onError);
    }

    public void loadImageFromUrl(String url, final int imageError, final IExecutable<Void> onLoadingComplete) {
        loadImageFromUrl(url, imageError, onLoadingComplete, null);
    }

    public void loadImageFromUrl(String url, final int imageError, final IExecutable<Void> onLoadingComplete,
                                 final IExecutable<String> onError) {
        isInProgress = true;
        ImageLoaderUtils.loadImage(url, imageError, new IExecutable2params<Bitmap, String>() {
                    @Override
                    public void execute(Bitmap bmp, String path) {

                        // A null bitmap counts as failure: the error drawable is set only when one
                        // was given, and onError gets the general error string rather than a
                        // loader message.
                        if (bmp == null) {
                            if (imageError != 0)
                                setImageResource(imageError);
                            isInProgress = false;

                            if (onError != null)
                                onError.execute(getContext().getString(R.string.error_general));
                        } else {
                            UrlImageViewControl.this.url = path;
                            loadBitmap(bmp);
                            invalidate();
                            isInProgress = false;
                            if (onLoadingComplete != null)
                                onLoadingComplete.execute(null);
                        }
                    }
                }
                , new IExecutable<String>() {
                    @Override
                    public void execute(String error) {
                        // Loader-reported errors pass their own message to onError, unlike the
                        // null-bitmap path above.
                        setImageResource(imageError);
                        isInProgress = false;
                        if (onError != null)
                            onError.execute(error);
                    }
                }
        );
    }

    /**
     * Keeps image in step with what the view shows; setting a bitmap through this method rather
     * than setImageBitmap keeps getImage accurate.
     */
    public void loadBitmap(Bitmap bmp) {
        image = bmp;
        setImageBitmap(bmp);
    }

    public boolean isInProgress() {
        return isInProgress;
    }
}
