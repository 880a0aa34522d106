/*
 * Application subclass that also holds app-wide configuration and state: it records itself as
 * singleton in onCreate, sets up Universal Image Loader and a Google Analytics tracker, and keeps
 * small string values such as the login flag, token, expiry and device id in one private
 * SharedPreferences file. getInstance prefers the Application reached through a non-paused
 * Activity found by reflection and otherwise falls back to singleton. Cache freshness pairs
 * CacheManager contents with a yyyyMMdd date written by setCacheTime and read by shouldReload. The
 * analytics senders and exception reporter do nothing until initializeTracker has created a
 * tracker.
 */
package com.velrotix.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.velrotix.core.R;
import com.velrotix.core.enums.LayoutDirection;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Semaphore;

public class ConfigurationManager extends MultiDexApplication {


    /**
     * Set in onCreate or by setInstance; getInstance returns it only when no non-paused Activity
     * is found.
     */
    protected static ConfigurationManager singleton;
    Tracker tracker;
    private final Semaphore available = new Semaphore(1, true);

    //region Initialize application
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("initApp", "start1");
        // Recorded here so getInstance also works from code that has no Activity at hand.
        singleton = this;
        Log.d("initApp", "finish1");


    }
    //endregion
    //region main init
    private void init()
    {
        initImageLoader(getApplicationContext());
    }
    //endregion
    //region imageLoader
    protected void initImageLoader(Context c) {
        // Thread priority NORM_PRIORITY - 2 is 3; the disk cache is capped at 50 * 1024 * 1024 =
        // 52,428,800 bytes; LIFO loads the most recently requested image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 MiB
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }
    //endregion
    //region google analytics

    public void sendEventAnalytics(int category, int action, int cellLabel)
    {
        // Each id is resolved with getString, so all three must be string resources.
        sendEventAnalytics(getString(category), getString(action), getString(cellLabel));
    }

    public void sendEventAnalytics(String category, String action, String cellLabel)
    {
        // Events are silently dropped while no tracker has been created.
        Tracker t = getTracker();
        if (t != null)
            t.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(cellLabel)
                    .build());
    }



    public void sendScreenAnalytics(String screenName)
    {
        Tracker t = getTracker();
        if (t != null) {
            t.setScreenName(screenName);
            t.setAppName(getString(R.string.app_name));
            // The app name is set on the tracker before each screen hit so it is sent along with
            // it.
            t.send(new HitBuilders.AppViewBuilder().build());
        }
    }

    /**
     * A null trackId leaves any earlier tracker in place and returns false; synchronized together
     * with getTracker so readers see the new tracker.
     */
    public synchronized Boolean initializeTracker(String trackId)
    {
        Boolean res = false;
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

        if (trackId != null)
        {
            tracker =  analytics.newTracker(trackId);
            res = true;
        }


        return res;
    }
    public synchronized Tracker getTracker() {

        return tracker;
    }
    public void sendDefaultUncaughtExceptionAnalytics()
    {
        try
        {
            // Does nothing before initializeTracker; when it runs, the previous default handler is
            // wrapped, so crashes are reported and still reach that handler.
            if (tracker != null) {
                // Wrap the default Uncaught Exception Handler
                Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(tracker,
                        Thread.getDefaultUncaughtExceptionHandler(), this);

                // Make myHandler the new default uncaught exception handler
                Thread.setDefaultUncaughtExceptionHandler(myHandler);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    //endregion
    //region properties and fields
    public static ConfigurationManager getInstance()
    {
        Activity activity = getActivity();
        // The cast assumes the app declares this class or a subclass as its Application.
        return  activity != null ? (ConfigurationManager)activity.getApplication() : singleton;
    }

    public LayoutDirection getLayoutDirection() {

        // Only the code "iw" switches to RTL; every other language code returns LTR.
        return getDefaultLangugeCode().equals("iw") ? LayoutDirection.RTL : LayoutDirection.LTR;
    }

    public boolean shouldReload(String cacheKey, String datesharedkey, int days)
    {
        // Example with days 7: no cached bytes returns true; cached bytes while offline returns
        // false; online with no saved date returns true; online with a saved date DateUtils puts 3
        // days back returns false, and 7 days back returns true.
        byte[] obj = CacheManager.getInstance().getObj(this, cacheKey);

        boolean res = true;
        if (obj ==null )
            res=  true;
        else if (!hasActiveConnection())
            res=  false;

        else {

            String savedDateStr = getSharedValue(datesharedkey, "");

            if (!General.isNullOrWhiteSpace(savedDateStr))
            {
                Date savedDate = DateUtils.parse(savedDateStr, "yyyyMMdd");
                long difference = 0;


                difference = DateUtils.getDateDiffInDays(savedDate, new Date());

                // Cached data is still fresh
                if (difference < days)
                    res = false;
            }

        }


        return res;
    }

    @SuppressLint("SimpleDateFormat")
    public void setCacheTime(String datesharedkey)
    {
        // Written in the same yyyyMMdd pattern that shouldReload parses, so the two must change
        // together.
        DateFormat df = new SimpleDateFormat("yyyyMMdd");

        Date today = Calendar.getInstance().getTime();
        String formattedDate = df.format(today);
        setSharedValue(getApplicationContext(), datesharedkey, formattedDate);
    }

    public String getDefaultLangugeCode()
    {
        return Locale.getDefault().getLanguage();
    }

    //endregion
    //region methods
    public String getDeviceId_2()
    {

        // The id is generated once, persisted under DeviceID and then held in deviceId, so later
        // calls skip SharedPreferences.
        if (deviceId ==null) {

            deviceId = getSharedValue("DeviceID", "");

            if (General.isNullOrWhiteSpace(deviceId)) {

                deviceId = UUID.randomUUID().toString();
                setSharedValue(getApplicationContext(), "DeviceID", deviceId);
            }
        }

        // Stored with dashes; the returned form drops them and uppercases, turning a 36-character
        // UUID into 32 uppercase hex characters.
        return deviceId.replace("-", "").toUpperCase();
    }
    private String deviceId = null;
    public boolean hasActiveConnection()
    {
        return ConnectionManager.getInstance().getIsActiveConnection(this);
    }

    public void setIsLoggedIn(boolean value) {
        setSharedValue(getApplicationContext(), "IsLoggedIn", value ? "1" : "0");
    }

    public boolean isLoggedIn() {

        // Logged in needs both the stored flag "1" and the current time being before
        // TokenTimeStamp, so an expired token counts as logged out even with the flag set.
        boolean res = getSharedValue("IsLoggedIn", "0").equals("1");
        if (res )
        {
            Date d = DateUtils.parse(getSharedValue("TokenTimeStamp", ""), "yyyyMMddHHmmss");
            Calendar calendar = Calendar.getInstance();
            res = calendar.getTime().before(d);
        }

        return res;
    }

    @SuppressLint("SimpleDateFormat")
    public void setToken(String val, int expires_in, String token_type) {
        // Stored as type, a space, then the value, so token_type Bearer and val abc give "Bearer
        // abc".
        setSharedValue(getApplicationContext(), "Token", String.format("%s %s", token_type,val));

        Calendar calendar = Calendar.getInstance();
        // Expiry is now plus expires_in seconds, so 3600 puts it one hour ahead, saved to the
        // second in yyyyMMddHHmmss for isLoggedIn to compare.
        calendar.add(Calendar.SECOND, expires_in);
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String formmatedDate = df.format(calendar.getTime());
        setSharedValue(getApplicationContext(), "TokenTimeStamp", formmatedDate);

    }
    public void disableRemoveOlderAppCheck() {
        setSharedValue(getApplicationContext(), "removeOldApp", "0" );
    }

    public boolean removeOlderApp() {

       // Defaults to true until disableRemoveOlderAppCheck stores "0".
       return getSharedValue("removeOldApp", "1").equals("1");

    }

    public void setLastTicket(final String json) {
        setSharedValue(getApplicationContext(), "LastTicket",  json);
    }

    public String getToken() {

        return getSharedValue("Token", "");


    }
    public static boolean setSharedValue(Context context, String key, String val)
    {
        boolean res = false;
        SharedPreferences sett = getSharedPrefs(context);

        if (sett != null) {
            SharedPreferences.Editor editor = sett.edit();
            editor.putString(key, val);

            // commit writes synchronously and reports success; false is also returned when no
            // preferences object is available.
            res =  editor.commit();

        }

        return res;
    }
    public String getSharedValue(String key, String def)
    {
        String res = "";
        // Getter and setter both go through getSharedPrefs, so all keys share one file; def comes
        // back when the key is absent.
        SharedPreferences sett = getSharedPrefs(getApplicationContext());

        if (sett != null)
            res = sett.getString(key, def);

        return res;
    }
    public static SharedPreferences getSharedPrefs(Context context)
    {
        // The file is named after the app_name string, so changing that string points every getter
        // at a different, empty file.
        return context.getSharedPreferences(
                context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }
    //endregion
    //region getters
    public String getVersion() {
        // Returns "" when the package lookup fails.
        String version = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public String getMediaUrl() {
        return getString(R.string.media_storage_url);
    }

    public String getScope() {
        return getString(R.string.scope);
    }

    //endregion
    //region static methods
    // Finds the first non-paused activity through ActivityThread reflection
    public static Activity getActivity() {
        Activity res = null;
        try {
            // Relies on the hidden ActivityThread fields mActivities, paused and activity; if any
            // lookup fails the exception is printed and null returned, which makes getInstance
            // fall back to singleton.
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
            if (activities == null) {
                return res;
            }
            Iterator<Object> iterator = activities.values().iterator();
            while (iterator.hasNext()) {
                Object activityRecord = iterator.next();
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                // The first non-paused record in the map's iteration order wins, even if several
                // qualify.
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    res = activity;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    //endregion
    //region Setters
    public static void setInstance(ConfigurationManager config) {
        // Replaces the fallback that getInstance returns when no non-paused Activity is found.
        singleton = config;
    }
    //endregion
}
