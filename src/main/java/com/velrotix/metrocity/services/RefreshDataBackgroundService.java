/*
 * Each start intent reads a node id, cancels any refresh timer scheduled before, and starts a new
 * timer whose task reloads promoted items for that node. The static activeTimer is shared by all
 * instances, so a new intent replaces the previous schedule rather than adding another.
 */
package com.velrotix.metrocity.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.velrotix.metrocity.BL.PromotedItemsBL;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class RefreshDataBackgroundService extends IntentService {
    long hour = 4;
    Timer timer;
    TimerTask timerTask;
    int nodeId;
    private static Timer activeTimer;

    public RefreshDataBackgroundService(String name) {
        super(name);
    }

    public RefreshDataBackgroundService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // If the intent has no "NodeId" extra, -1 is used and passed unchanged to the loader.
        nodeId = intent.getIntExtra("NodeId", -1);
        // The class lock makes the cancel-and-replace of the shared static timer atomic across
        // instances.
        synchronized (RefreshDataBackgroundService.class) {
            if (activeTimer != null) {
                activeTimer.cancel();
            }
            timer= new Timer("");
            activeTimer = timer;
        }
        timerTask= new TimerTask() {
            @Override
            public void run() {
                Log.d("run",""+nodeId);
                PromotedItemsBL.loadPromotedItems(true, getApplicationContext(), nodeId, null, null);
            }
        };
        // The first run is delayed by the same amount as the period: 4 hours, which is 14,400,000
        // ms.
        timer.schedule(timerTask, TimeUnit.HOURS.toMillis(hour),TimeUnit.HOURS.toMillis(hour));
    }
}
