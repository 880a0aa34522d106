/*
 * Splash screen that waits for two events before moving on. The first is DownloadAppData reporting
 * completion, and the second is a timer thread that sleeps splashTime after the download's URL
 * callback. Both call startAndFinish(), which counts numOfThread down from 2 under a shared lock
 * and calls onFinishDownload() once it reaches zero. Errors show an alert, then either continue
 * when a promoted list is already loaded or close the app.
 */
package com.velrotix.metroui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IExecutable2params;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.loaders.DownloadAppData;

public abstract class BaseSplashActivity extends BaseActivity {

    /**
     * Number of startAndFinish() calls still needed before onFinishDownload runs. It is guarded by
     * object.
     */
    int numOfThread = 2;
    Object object = new Object();

    protected int splashTime = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // init() runs one second after the layout is set, so the splash layout is on screen before
        // the download starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }, 1000L);
    }

    @Override
    protected void init() {
        DownloadAppData downloadConfiguration = new DownloadAppData(this, null, new IExecutable2params<String, Boolean>() {
            @Override
            public void execute(String fileUrl, Boolean aBoolean) {
                startAndFinish();
            }
        }, getOnError());


        // The URL callback shows the image and then starts the second countdown, so the splash
        // lasts at least splashTime after the URL arrives.
        downloadConfiguration.startDownload(new IExecutable<String>() {
            @Override
            public void execute(String url) {
                initImage(url);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(splashTime);
                            startAndFinish();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }).start();

            }
        }, false);

    }

    public abstract boolean shouldInitImage();

    /**
     * Hook that does nothing by default. Subclasses override it to show the splash image from the
     * URL.
     */
    protected void initImage(String url) {
    }


    private void startAndFinish() {
        // The lock keeps the decrement and the zero check together when the two callers race. For
        // example, 2 becomes 1 and then 0, and only the call that reaches 0 triggers
        // onFinishDownload().
        synchronized (object) {
            numOfThread--;
            Log.d("numOfThread", numOfThread + "");
            if (numOfThread == 0) {
                onFinishDownload();
            }
        }
    }

    protected IExecutable<String> getOnError() {

        return new IExecutable<String>() {
            @Override
            public void execute(String msg) {
                // Without an active connection, the downloader's message is replaced by the
                // error_408 text.
                if (!General.getIsActiveConnection(BaseSplashActivity.this)) {
                    msg = getString(R.string.error_408);
                }

                AlertsUtil.showAlert(BaseSplashActivity.this, msg, new IExecutable<Void>() {
                    @Override
                    public void execute(Void paramters) {
                        // After the alert is dismissed, the app continues only when a non-empty
                        // promoted list is already loaded. Otherwise it finishes and ends the
                        // process.
                        if (getApplicationInstance().getPromotedList() != null && getApplicationInstance().getPromotedList().size() > 0) {
                            onFinishDownload();
                        } else {
                            finish();
                            System.exit(0);
                        }
                    }
                });
            }
        };
    }

    public abstract void onFinishDownload();

}
