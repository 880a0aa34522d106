/*
 * Wraps the shared Universal Image Loader singleton in static helpers that each build display
 * options and start a load of one URL. Some helpers fetch a bitmap and hand it to callbacks. One
 * sets the bitmap as a view background. The loadImageWithAnimation group lets the library place
 * the image in an ImageView through AnimateFirstDisplayListener, which fades it in on first
 * display. Each per-call options object caches in memory and on disk and honours EXIF orientation,
 * except in downloadImageSync, which caches nowhere. Callbacks are IExecutable or
 * IExecutable2params objects called from the listener methods, and null callbacks are skipped.
 */
package com.velrotix.core.utils.imageUtil;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IExecutable2params;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.imageUtil.asyncDownload.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderUtils {
    /**
     * Created by getDisplayOption on its first call and reused after that. The other helpers build
     * their own local options and never read or write this field.
     */
    private static DisplayImageOptions options;

    /**
     * Fetches the bitmap without binding it to the view. It then wraps the bitmap in a
     * BitmapDrawable built from the view's resources and passes it to General.setBackground, so
     * the image becomes the background and not the image source. onLoading is used for loading,
     * empty URI and failure alike. The start, failure and cancel handlers are empty, so no caller
     * learns that a load failed.
     */
    public static void loadImage(String iconUrl, final Drawable onLoading, ImageView targetImage) {

        // This final copy lets the anonymous listener below capture the view, since targetImage
        // itself is not declared final.
        final ImageView imageView = targetImage;
        ImageLoader imageLoader = ImageLoader.getInstance();

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(onLoading) // resource or drawable
                .showImageForEmptyUri(onLoading) // resource or drawable
                .showImageOnFail(onLoading) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        imageLoader.loadImage(iconUrl, options, new ImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                General.setBackground(imageView, new BitmapDrawable(imageView.getContext().getResources(), loadedImage));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }
        });

    }

    public static void loadImage(String iconUrl, final int onLoading, ImageView targetImage) {
        // Resolves the resource id to a Drawable with the target view's context, so targetImage
        // must be non-null, then reuses the Drawable overload.
        loadImage(iconUrl, General.getDrawable(targetImage.getContext(), onLoading), targetImage);
    }

    public static void loadImage(final String imageUrl, final int onLoading, final IExecutable2params<Bitmap, String> onLoadComplete) {
        // Passes a null error callback, so failures reach no caller.
        loadImage(imageUrl, onLoading, onLoadComplete, null);
    }

    /**
     * Loads the bitmap with no view attached and reports only through callbacks. Success passes
     * the bitmap and its URI, failure passes just the URI and not the FailReason, and cancellation
     * reports nothing.
     */
    public static void loadImage(final String imageUrl, int onLoadingId, final IExecutable2params<Bitmap, String> onLoadComplete, final IExecutable<String> onError) {

        ImageLoader imageLoader = ImageLoader.getInstance();

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(onLoadingId) // resource or drawable
                .showImageForEmptyUri(onLoadingId) // resource or drawable
                .showImageOnFail(onLoadingId) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        imageLoader.loadImage(imageUrl, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (onError != null) onError.execute(imageUri);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (onLoadComplete != null) onLoadComplete.execute(loadedImage, imageUri);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * Lets the library place the image into targetImage, with one resource for loading, empty URI
     * and failure. The listener gets no error callback, so failure and cancellation only reach its
     * base behaviour.
     */
    public static void loadImageWithAnimation(final String iconUrl, final int onLoadingId, ImageView targetImage, final IExecutable2params<Bitmap, String> onLoadComplete) {
        ImageLoader imageLoader = ImageLoader.getInstance();

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(onLoadingId) // resource or drawable
                .showImageForEmptyUri(onLoadingId) // resource or drawable
                .showImageOnFail(onLoadingId) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        imageLoader.displayImage(iconUrl, targetImage, options, new AnimateFirstDisplayListener(onLoadComplete));
    }

    public static void loadImageWithAnimation(final String iconUrl, final int onErrorSrc, final int onLoadingId, ImageView targetImage, final IExecutable2params<Bitmap, String> onLoadComplete) {
        // Same as the six-argument form, but with no error callback.
        loadImageWithAnimation(iconUrl, onErrorSrc, onLoadingId, targetImage, onLoadComplete, null);
    }

    /**
     * Splits the placeholders: onLoadingId shows while loading, and onErrorSrc shows for an empty
     * URI or a failed load. The listener calls onError with the URI on failure and on
     * cancellation.
     */
    public static void loadImageWithAnimation(final String iconUrl, final int onErrorSrc, final int onLoadingId, ImageView targetImage, final IExecutable2params<Bitmap, String> onLoadComplete, final IExecutable<String> onError) {

        ImageLoader imageLoader = ImageLoader.getInstance();

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(onLoadingId) // resource or drawable
                .showImageForEmptyUri(onErrorSrc) // resource or drawable
                .showImageOnFail(onErrorSrc) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        imageLoader.displayImage(iconUrl, targetImage, options, new AnimateFirstDisplayListener(onLoadComplete, onError));
    }


    /**
     * Fetches a bitmap with no placeholders, caches it in memory and on disk, and logs start,
     * failure and completion under separate tags. On failure onError receives the FailReason text.
     * On cancellation it receives the image URI, because the listener's first argument is the URI.
     */
    public static void downloadImage(String url, final IExecutable2params<Bitmap, String> onLoadComplete, final IExecutable<String> onError) {

        ImageLoader imageLoader = ImageLoader.getInstance();

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        imageLoader.loadImage(url, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String url, View view) {
                Log.d("numOfImagesStarted", url + "");
            }

            @Override
            public void onLoadingFailed(String url, View view, FailReason error) {
                Log.d("numOfImagesFailed", url + "");
                if (onError != null)
                    onError.execute(error.toString());
            }

            @Override
            public void onLoadingComplete(String url, View view, Bitmap bitmap) {
                Log.d("numOfImagesComplete", url + "");
                if (onLoadComplete != null) onLoadComplete.execute(bitmap, url);
            }

            @Override
            public void onLoadingCancelled(String error, View arg1) {
                if (onError != null) {
                    onError.execute(error.toString());
                }
            }
        });
    }

    /**
     * Uses the same asynchronous loadImage call and listener as downloadImage. The only difference
     * is that neither memory nor disk caching is requested, so the result is not stored for later
     * calls.
     */
    public static void downloadImageSync(String url, final IExecutable2params<Bitmap, String> onLoadComplete, final IExecutable<String> onError) {

        ImageLoader imageLoader = ImageLoader.getInstance();

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .build();

        imageLoader.loadImage(url, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String url, View view) {
                Log.d("numOfImagesStarted", url + "");
            }

            @Override
            public void onLoadingFailed(String url, View view, FailReason error) {
                Log.d("numOfImagesFailed", url + "");
                if (onError != null)
                    onError.execute(error.toString());
            }

            @Override
            public void onLoadingComplete(String url, View view, Bitmap bitmap) {
                Log.d("numOfImagesComplete", url + "");
                if (onLoadComplete != null) onLoadComplete.execute(bitmap, url);
            }

            @Override
            public void onLoadingCancelled(String error, View arg1) {
                if (onError != null) {
                    onError.execute(error.toString());
                }
            }
        });
    }

    /**
     * Builds the options on the first call and returns that same instance on every later call. The
     * transparent colour resource is the placeholder for loading, empty URI and failure, so
     * nothing visible shows in any of those states.
     */
    public static DisplayImageOptions getDisplayOption() {
        if (options == null) {
            int res = android.R.color.transparent;
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(res) // resource or drawable
                    .showImageForEmptyUri(res) // resource or drawable
                    .showImageOnFail(res) // resource or drawable
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }

        return options;
    }

}
