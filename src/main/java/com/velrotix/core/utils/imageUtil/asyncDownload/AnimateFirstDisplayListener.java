/*
 * Listens to Universal Image Loader display requests. It fades an ImageView in the first time each
 * URI completes and forwards results to optional callbacks. Shown URIs are recorded in a static
 * synchronized list that every instance shares, so each URI fades in only once while the class
 * stays loaded, whichever listener showed it first. On failure or cancellation it calls the base
 * listener, then passes the URI to onError.
 */
package com.velrotix.core.utils.imageUtil.asyncDownload;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IExecutable2params;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
    IExecutable2params<Bitmap, String> onLoadComplete;
    IExecutable<String> onError;


    public AnimateFirstDisplayListener() {
    }

    public AnimateFirstDisplayListener(IExecutable2params<Bitmap, String> onLoadComplete) {
        this.onLoadComplete = onLoadComplete;
    }

    public AnimateFirstDisplayListener(IExecutable2params<Bitmap, String> onLoadComplete, IExecutable<String> onError) {
        this.onLoadComplete = onLoadComplete;
        this.onError = onError;
    }

    /**
     * Entries are only ever added here, one per distinct URI that completed with a bitmap.
     */
    static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedImages.add(imageUri);
            }

            if (onLoadComplete != null)
                onLoadComplete.execute(loadedImage, imageUri);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);

        if (onError != null) {
            onError.execute(imageUri);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        super.onLoadingCancelled(imageUri, view);

        if (onError != null) {
            onError.execute(imageUri);
        }
    }
}
