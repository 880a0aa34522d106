/*
 * A banner view that shows a message across the top and hides itself after a delay. Error alerts
 * use a white background and hide after 2.5 seconds, while general alerts use green with dark text
 * and stay until hide is called. Every show goes through showTopAlert, which cancels the hides
 * still pending before it sets the text and makes the banner visible.
 */
package com.velrotix.jerusalem.controls;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrotix.jerusalem.R;

public class TopAlert extends LinearLayout{

    TextView msgText;
    // Runs the scheduled hides; showing an alert cancels those scheduled before it.
    private final Handler hideHandler = new Handler();
    public TopAlert(Context context) {
        this(context, null);
    }

    public TopAlert(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopAlert(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.cnt_top_alert, this);
        msgText = (TextView) findViewById(R.id.alertTitle);
    }

    public void showTopAlert(String msg){
        hideHandler.removeCallbacksAndMessages(null);
        msgText.setText(msg);
        setVisibility(View.VISIBLE);
    }

    /**
     * Only this resource version turns the text red. showTopAlert runs before hide(2500), so the
     * old pending hides are dropped before the new one is queued.
     */
    public void showErrorTopAlert(int msg){
        showTopAlert(getContext().getString(msg));
        setBackgroundColor(getResources().getColor(R.color.white));
        msgText.setTextColor(getResources().getColor(R.color.red));
        hide(2500);
    }

    /**
     * The text color is left as the previous alert set it.
     */
    public void showErrorTopAlert(String msg){
        showTopAlert(msg);
        setBackgroundColor(getResources().getColor(R.color.white));
        hide(2500);
    }

    /**
     * No hide is scheduled, so the banner stays until hide() or a later error alert.
     */
    public void showGeneralTopAlert(int msg){
        showTopAlert(getContext().getString(msg));
        setBackgroundColor(getResources().getColor(R.color.green));
        msgText.setTextColor(getResources().getColor(R.color.bg_black));
    }
    public void showGeneralTopAlert(String msg){
        showTopAlert(msg);
        setBackgroundColor(getResources().getColor(R.color.green));
        msgText.setTextColor(getResources().getColor(R.color.bg_black));
    }

    /**
     * A short 100 ms delay, through the same handler, so a later show still cancels it.
     */
    public void hide(){
        hide(100);
    }

    public void hide(long interval){
        // The Handler binds to the Looper of the thread that made this view, the UI thread. Each
        // call schedules its own hide; an alert shown later cancels the hides still pending.
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("hideAlert","hide");
                // GONE also frees the banner's layout space.
                setVisibility(View.GONE);
                invalidate();
                TopAlert.this.postInvalidate();
            }
        },interval);
    }
}
