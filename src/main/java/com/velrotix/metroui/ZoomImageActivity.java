/*
 * Shows a zoomable image loaded from the "url" intent extra and saves it to the gallery through
 * save(). The loader's callback stores the bitmap and sends message 0 to the handler, which hides
 * the progress bar and then either sets the bitmap or shows an error and finishes.
 */
package com.velrotix.metroui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IExecutable2params;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.imageUtil.ImageLoaderUtils;
import com.velrotix.metroui.controls.ActionBarControl;
import com.velrotix.metroui.controls.TouchImageView;

public class ZoomImageActivity extends BaseActivity {

    protected ActionBarControl actionBar;
    Bitmap bitmap = null;
    String title = null;
    String url = null;
    TouchImageView touchImageView = null;
    /**
     * Created when the activity is constructed, so it is tied to the main thread's looper. Message
     * 0 means the bitmap is ready, and any other value shows the general error.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgressBar();
            if (msg.what == 0)
                touchImageView.setImageBitmap(bitmap);
            else {
                AlertsUtil.showAlert(ZoomImageActivity.this, R.string.error_general, new IExecutable<Void>() {
                    @Override
                    public void execute(Void aVoid) {
                        finish();
                    }
                });

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);

        touchImageView = (TouchImageView) findViewById(R.id.image);
        title = getIntent().getStringExtra("title");
        actionBar = (ActionBarControl) findViewById(R.id.action_bar);
        url = getIntent().getStringExtra("url");

        loadBitmap();
    }


    private void loadBitmap() {
        showProgressBar();
        // strip the query string, if any
        int queryIndex = url.indexOf("?");
        if (queryIndex >= 0) {
            url = url.substring(0, queryIndex);
        }
        ImageLoaderUtils.loadImageWithAnimation(url, android.R.drawable.screen_background_light_transparent, touchImageView, new IExecutable2params<Bitmap, String>() {
            @Override
            public void execute(Bitmap b, String url) {
                bitmap = b;
                // The view update goes through the handler, so it happens on the handler's thread
                // rather than in the loader callback.
                handler.sendEmptyMessage(0);
                Log.d("done!", url + ":" + bitmap);
            }
        });
    }

    @Override
    protected void init() {

    }

    public void save(View view) {

        // Nothing is inserted until a bitmap has loaded. A null URL, from an unloaded image or a
        // failed insert, shows the general error.
        String savedUrl = bitmap == null ? null : MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, getString(R.string.app_name), title);
        AlertsUtil.showAlert(this, savedUrl != null ? R.string.pictute_save_to_gallery : R.string.error_general, null);
    }

    @Override
    protected void initActionBar() {
        actionBar.setProperties(title, null, null);
    }
}
