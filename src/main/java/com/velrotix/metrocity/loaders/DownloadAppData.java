/*
 * Coordinates the startup download: configuration is loaded first, and its success callback reads
 * the tracking id, then starts promoted items, events and the general data loads. Completion is
 * counted down in tmpNumberOfThreads under lockObj by startAndFinish, and onFinishDownload fires
 * when the count reaches zero, receiving appTrackingId and hasBurstingSplash. With promoted items
 * enabled the count starts at 2 (configuration plus promoted items); otherwise it starts at 1, so
 * finishing configuration alone completes the download. Events, neighborhoods, hobbies, streets
 * and tickets are started with null callbacks and never affect the count.
 */
package com.velrotix.metrocity.loaders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IExecutable2params;
import com.velrotix.core.utils.CacheManager;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.imageUtil.ImageLoaderUtils;
import com.velrotix.metrocity.BL.EventsBL;
import com.velrotix.metrocity.BL.HobbyBL;
import com.velrotix.metrocity.BL.MessagesBL;
import com.velrotix.metrocity.BL.NeighborhoodBL;
import com.velrotix.metrocity.BL.PromotedItemsBL;
import com.velrotix.metrocity.BL.StreetsBL;
import com.velrotix.metrocity.BL.TicketsBL;
import com.velrotix.metrocity.R;
import com.velrotix.metrocity.enums.SettingsType;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metrocity.models.VM.ConfigurationModel2;
import com.velrotix.metrocity.models.VM.EventVM;
import com.velrotix.metrocity.models.VM.MessageModel;
import com.velrotix.metrocity.models.VM.PromotedItemsVM;
import com.velrotix.metrocity.services.RefreshDataBackgroundService;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Semaphore;

public class DownloadAppData {


    public enum BenefitsLoadType {TOGETHER, ALONE}

    public enum EventsLoadType {MONTHLY, ALL}

    private byte[] mainContent = null, streetContent = null;
    private Object lockObj = new Object();
    /**
     * Divisor for progress in populateProgressBar; the constructor overwrites this initial 6 with
     * 2.
     */
    private int numberOfThreads=6;
    /**
     * Set only on the bursting-image download success path, and passed to onFinishDownload.
     */
    private boolean hasBurstingSplash = false;
    private int sumProgress=0;
    BenefitsLoadType benefitsLoadType;
    EventsLoadType eventsLoadType;
    Context context;
    IExecutable<Integer> onProgress;
    IExecutable2params<String, Boolean> onFinishDownload;
    IExecutable<String> onError;
    boolean isToLoadPromotedItems = true;
    private Semaphore progressSemaphore;
    /**
     * Live countdown of outstanding completions; startAndFinish decrements it and fires
     * onFinishDownload at exactly zero.
     */
    private int tmpNumberOfThreads;
    private String appTrackingId;

    public DownloadAppData(Context context, IExecutable<Integer> onProgress,
                           IExecutable2params<String, Boolean> onFinishDownload,
                           IExecutable<String> onError) {
        this.context = context;
        this.onProgress = onProgress;
        this.onFinishDownload = onFinishDownload;
        this.onError = onError;
        // Fair single-permit semaphore used as a mutex around sumProgress updates.
        progressSemaphore = new Semaphore(1,true);
        // Two completions are expected by default: the configuration load and the promoted items
        // load.
        numberOfThreads=2;
        tmpNumberOfThreads=numberOfThreads;
        isToLoadPromotedItems = context.getResources().getBoolean(R.bool.is_support_promoted_items);
        // valueOf needs the resource string to match a constant name exactly, for example
        // "MONTHLY" or "ALL"; anything else throws IllegalArgumentException from the constructor.
        eventsLoadType = EventsLoadType.valueOf(context.getString(R.string.eventType));
        benefitsLoadType = BenefitsLoadType.valueOf(context.getString(R.string.benefitType));
    }

    public void startDownload(final IExecutable<String> afterLoadSplashImage, final boolean force) {
        Log.d("async","startDownload" + " force=" + force);

        // With promoted items off, only the configuration completion is counted. Otherwise the
        // counters keep their constructor values, so a second startDownload on the same instance
        // counts down from whatever is left.
        if(!isToLoadPromotedItems){
            tmpNumberOfThreads=1;
            numberOfThreads=1;
        }

        LoadConfiguration loadConfiguration = new LoadConfiguration(context, new IExecutable<ConfigurationModel2>() {
            @Override
            public void execute(ConfigurationModel2 configuration) {
                // The tracking id handed to onFinishDownload comes from the settings just loaded.
                ConfigurationComponent trackingId =
                        UtilsConfigurationManager.getInstance().getSettingsMap().get(SettingsType.GA_TRACKING_ID);
                // The tracking id is stored before startAndFinish below, because that call fires
                // onFinishDownload immediately when the count is 1.
                if (trackingId != null && trackingId.getParametrs() != null)
                    appTrackingId = trackingId.getParametrs().getValueAsString();
                // Counts the configuration load as one completion.
                startAndFinish();
                if (isToLoadPromotedItems) {
                    handlePromotedItems(force);
                }
                // ALL loads future events through handleFutureEvents; MONTHLY loads only the
                // current month through handleEvents.
                if (eventsLoadType == EventsLoadType.ALL) {
                    handleFutureEvents();
                } else {
                    handleEvents();
                }
                loadGeneralData();
            }
        }, new IExecutable<String>() {
            @Override
            public void execute(String msg) {
                if (onError != null) onError.execute(msg);
            }
        }, afterLoadSplashImage,benefitsLoadType);

        loadConfiguration.load(force);
    }


    /**
     * Each BL call gets null callbacks, so none of these loads reports back here or touches the
     * countdown.
     */
    public void loadGeneralData() {
        handleNeighborhoods();
        handleInterested();
        handleStreets();
        handleTickets();
    }

    private void handleTickets() {
        TicketsBL.refreshTickets(context,null,null,null);
    }

    private void handleInterested() {
        HobbyBL.loadHobbies(context,null,null);
    }

    private void handleNeighborhoods() {

        NeighborhoodBL.loadNeighborhood(context,null,null);

    }

    private void handleStreets() {

        // Streets load only when the has_streets flag resolves to true.
        if (General.getBoolean(context, R.bool.has_streets, true)) {
            StreetsBL.loadStreetsObj(context, false, null,null);
        }

    }

    private void handleFutureEvents() {
         // A feedId of -1 passes the full event list on, but onPost and onError are null, so
         // results are not reported.
         handleFutureEvents(context, null, null, -1, false);
    }

    private void handleBurstingImage(String URL) {
        // An empty or whitespace URL, or the literal text "null", means no bursting image, yet it
        // still counts one completion so the countdown can reach zero.
        if (General.isNullOrWhiteSpace(URL) || URL.equals("null")) {
            Log.d("finish","handleBurstingImage - X");
            startAndFinish();
            return;
        }

        ImageLoaderUtils.downloadImage(URL, new IExecutable2params<Bitmap, String>() {
            @Override
            public void execute(Bitmap param, String URL) {
                // The cache entry holds the bytes of the URL string the callback receives, not the
                // bitmap.
                CacheManager.getInstance().putObj("burstingImage", URL.getBytes(), context);
                // The flag is set before startAndFinish so onFinishDownload sees it if this is the
                // last completion.
                hasBurstingSplash = true;
                startAndFinish();
                return;
            }
        }, new IExecutable<String>() {
            @Override
            public void execute(String param) {
                // A download failure also counts as a completion, with hasBurstingSplash left
                // false.
                Log.d("finish","handleBurstingImage - X");
                startAndFinish();
                return;
            }
        });



    }

    private void handlePromotedItems(boolean force) {

        handlePromotedItems(force, context, new IExecutable<List<PromotedItemsVM>>() {
            @Override
            public void execute(List<PromotedItemsVM> param) {
                // Success counts as the promoted items completion.
                Log.d("finish","handlePromotedItems");
                startAndFinish();
                return;
            }
        }, new IExecutable<String>() {
            @Override
            public void execute(String msg) {
                Log.d("finish","handlePromotedItems");
                if(onError != null){
                    onError.execute(msg);
                }
                return;
            }
        });

    }

    public void handleEvents() {
        ConfigurationComponent eventModeId =
                UtilsConfigurationManager.getInstance().getSettingsMap().get(SettingsType.EVENT_MODE_ID);
        // Without the EventsNodeId setting nothing loads and onError is not called.
        if (eventModeId != null) {
            int feedId = eventModeId.getParametrs().getValueAsNodeId();
            // onPost is null, so the feedId argument has no visible effect; the static overload
            // reads the node id from settings again.
            handleEvents(context, null, onError, feedId, false);
        }
    }

    public void loadMessages(int feedId) {
        // Success and failure both count as one completion, so a failed messages load never blocks
        // onFinishDownload.
        MessagesBL.loadGlobalMessages(context, feedId, new IExecutable<List<MessageModel>>() {
            @Override
            public void execute(List<MessageModel> messageModels) {
                startAndFinish();
            }
        }, new IExecutable<String>() {
            @Override
            public void execute(String msg) {
                startAndFinish();
            }
        });
    }

    /**
     * Loads promoted items for the node id in the Promoted Items Overview setting, then starts
     * RefreshDataBackgroundService with that id as the NodeId extra. The service is started right
     * after the load is requested, without waiting for onPost.
     */
    public static void handlePromotedItems(final boolean force, final Context context, final IExecutable<List<PromotedItemsVM>> onPost, final IExecutable<String> onError) {
        Log.d("async", "1 handlePromotedItems");
        try {
            final ConfigurationComponent promotedFeedId =
                    UtilsConfigurationManager.getInstance().getSettingsMap().get(SettingsType.PROMOTED_ITEMS_MODE_ID);
            if (promotedFeedId != null && promotedFeedId.getParametrs() != null) {
                final int nodeId = promotedFeedId.getParametrs().getValueAsNodeId();
                PromotedItemsBL.loadPromotedItems(force, context, nodeId, onPost, onError);

                // start update service
                Intent i = new Intent(context, RefreshDataBackgroundService.class);
                i.putExtra("NodeId", nodeId);
                context.startService(i);

            } else {
                // A missing setting or missing parameters are reported as the general error
                // string, and no service is started.
                if (onError != null) onError.execute(context.getString(R.string.error_general));
            }
        } catch (Exception e) {
            // Any exception, including one thrown by the load call before the service starts, is
            // reported as the general error.
            if (onError != null) onError.execute(context.getString(R.string.error_general));
            e.printStackTrace();
        }
    }

    /**
     * Loads the current month's events for the node id held in the EventsNodeId setting; the
     * feedId argument only decides what onPost receives.
     */
    public static void handleEvents(final Context cnt, final IExecutable<List<EventVM>> onPost, final IExecutable<String> onError, final int feedId, boolean force) {

        final Calendar calendar = Calendar.getInstance();
        ConfigurationComponent eventModeId =
                UtilsConfigurationManager.getInstance().getSettingsMap().get(SettingsType.EVENT_MODE_ID);
        if (eventModeId != null) {


            int nodeId = eventModeId.getParametrs().getValueAsNodeId();
            // Calendar.MONTH is zero-based, so March yields 2 and is sent as month 3.
            EventsBL.loadEvents(cnt, force, nodeId, (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.YEAR), new IExecutable<List<EventVM>>() {
                @Override
                public void execute(List<EventVM> param) {

                    if (onPost != null) {
                        // A feedId of -1 passes the loaded list through; any other value replaces
                        // it with EventsBL.getEventByFeedId(feedId).
                        if (feedId != -1) {
                            onPost.execute(EventsBL.getEventByFeedId(feedId));
                        } else onPost.execute(param);
                    }

                }
            }, onError);

        }

    }

    /**
     * Same lookup as handleEvents, but for future events, and feedId is also passed to
     * loadFutureEvents. Unlike handleEvents, a missing setting or any exception is reported to
     * onError, with a null message.
     */
    public static void handleFutureEvents(final Context cnt, final IExecutable<List<EventVM>> onPost, final IExecutable<String> onError, final int feedId, boolean force) {


        try {
            ConfigurationComponent eventModeId = UtilsConfigurationManager.getInstance().getSettingsMap().get(SettingsType.EVENT_MODE_ID);
            if(eventModeId != null && eventModeId.getParametrs() != null) {
                int nodeId = eventModeId.getParametrs().getValueAsNodeId();
                EventsBL.loadFutureEvents(cnt, force, nodeId, feedId, new IExecutable<List<EventVM>>() {
                    @Override
                    public void execute(List<EventVM> param) {
					if(onPost != null) {
						if (feedId != -1) {
							onPost.execute(EventsBL.getEventByFeedId(feedId));
						} else onPost.execute(param);
					}

                    }
                }, onError);
            }else {
                if(onError != null) onError.execute(null);
            }
        }catch (Exception ex){
            if(onError != null) onError.execute(null);
        }

    }

    /**
     * Adds updateNumber to the running total under progressSemaphore and reports the average over
     * numberOfThreads.
     */
    private void populateProgressBar(int updateNumber) throws InterruptedException {
        progressSemaphore.acquire();

        sumProgress += updateNumber;
        if (onProgress != null) {
            // The integer division happens before Math.round, so the result is truncated: a total
            // of 151 over 2 reports 75.
            int roundedProgress = Math.round(sumProgress / numberOfThreads);
            onProgress.execute(roundedProgress);
        }
        progressSemaphore.release();
    }

    private void startAndFinish() {
        synchronized (lockObj) {
            tmpNumberOfThreads--;
            Log.d("finish",""+tmpNumberOfThreads);
            // Fires only at exactly zero. Starting from 2, the second call fires it, and any later
            // call drops the count below zero without firing again.
            if (tmpNumberOfThreads == 0 && onFinishDownload != null){
                onFinishDownload.execute(appTrackingId, hasBurstingSplash);
            }
        }
    }

}
