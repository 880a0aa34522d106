/*
 * Holds the cache freshness rules and the shared-preference helpers used by the BL classes. A
 * fetch time is kept as a day stamp in yyyyMMdd format, written by setCacheTime under a
 * caller-chosen key. The shouldReload methods read it back through getSharedValue and compare the
 * day difference with a limit. Each check first needs something cached, keeps the cache whenever
 * there is no active connection, and asks for a reload when the stamp is missing or old enough.
 */
package com.velrotix.metrocity.BL;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.velrotix.core.utils.CacheManager;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

public class GeneralBL {

    //Global Functions
    public static boolean shouldReload(Context context, String key, String sharedToHoursKey, int days)
    {
        boolean result = true;
        byte[] cache = CacheManager.getInstance().getObj(context, key);
        if(cache != null)
        {
            // If UtilsConfigurationManager has no instance yet, the connection is not checked and
            // the stamp alone decides.
            if(UtilsConfigurationManager.getInstance() != null && !UtilsConfigurationManager.getInstance().hasActiveConnection()){
                result = false;
            }
            else
            {
                String tmp = GeneralBL.getSharedValue(context, sharedToHoursKey, "");
                if(!General.isNullOrWhiteSpace(tmp)) {
                    // The stamp keeps only the day, so the hour of the last fetch within that day
                    // plays no part.
                    Date before = DateUtils.parse(tmp, "yyyyMMdd");
                    long diff = DateUtils.getDateDiffInDays(before, new Date());
                    Log.d("async", "shouldReloadRealm:" +key +":"+ (diff >= days));
                    if (diff < days)
                        result = false;
                }
            }
        }
        return result;
    }


    /**
     * Same rule as shouldReload, but "something cached" means the Realm table for classObj has at
     * least one row.
     */
    public static boolean shouldReloadRealm(Context context, Class<? extends RealmObject> classObj, String sharedToHoursKey, int days)
    {
        boolean result = true;
        RealmResults<? extends RealmObject> items = (RealmResults) RealmUtils.getDmObj(classObj);
        if(items != null && items.size() != 0)
        {
            if(!ConfigurationManager.getInstance().hasActiveConnection()){
                result = false;
            }
            else
            {
                String tmp = GeneralBL.getSharedValue(context, sharedToHoursKey, "");
                if(!General.isNullOrWhiteSpace(tmp)) {
                    Date before = DateUtils.parse(tmp, "yyyyMMdd");
                    long diff = DateUtils.getDateDiffInDays(before, new Date());
                    Log.d("async", "shouldReloadRealm:"+ classObj.getSimpleName()+":"  + (diff >= days));
                    if (diff < days)
                        result = false;
                }
            }
        }
        return result;
    }

    /**
     * Counts only the rows selected by filterKey and filterVal, so one node can be due for a
     * reload while another is not. The explicit else matches the initial true.
     */
    public static boolean shouldReloadRealm(Context context, Class<? extends RealmObject> classObj, String filterKey, int filterVal, String sharedToHoursKey,  int days)
    {

        Log.d("async", "shouldReloadRealm " + classObj.getSimpleName() + ":" + sharedToHoursKey);

        boolean result = true;
        RealmResults<? extends RealmObject> items = (RealmResults) RealmUtils.getDmObj(classObj, filterKey, filterVal);
        if(items != null && items.size() != 0)
        {
            if(!ConfigurationManager.getInstance().hasActiveConnection()){
                result = false;
            }
            else
            {
                String tmp = GeneralBL.getSharedValue(context, sharedToHoursKey, "");
                if(!General.isNullOrWhiteSpace(tmp)) {
                    Date before = DateUtils.parse(tmp, "yyyyMMdd");
                    long diff = DateUtils.getDateDiffInDays(before, new Date());
                    Log.d("async", "shouldReloadRealm:"+ classObj.getSimpleName()+":"  + (diff >= days));
                    if (diff < days)
                        result = false;
                    else
                        result = true;
                }
            }
        }
        return result;
    }

    /**
     * Writes today's date as yyyyMMdd under key; the shouldReload methods parse it with the same
     * pattern, so the two must stay equal. The day is taken in the device's default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    public static void setCacheTime(Context context, String key)
    {
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = Calendar.getInstance().getTime();
        String now = dateFormat.format(date);
        GeneralBL.setSharedValue(context, key, now);
    }


    /**
     * Saves with commit, which writes synchronously, and returns its result; without preferences
     * it returns false and only logs the value.
     */
    public static boolean setSharedValue(Context context, String identifier, String value){

        boolean res = false;
        SharedPreferences sharedPreferences = GeneralBL.getSharedPrefs(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(identifier, value);
            res = editor.commit();
        }
        else
            Log.d("async","setSharedValue " + identifier + ":" + value);
        return res;
    }


    public static String getSharedValue(Context context, String identifier, String defaultVal) {

        SharedPreferences sharedPreferences = GeneralBL.getSharedPrefs(context);
        String res = "";
        if (sharedPreferences != null) {
            res =  sharedPreferences.getString(identifier, defaultVal);
        }
        return res;
    }

    public static SharedPreferences getSharedPrefs(Context context){

        return ConfigurationManager.getSharedPrefs(context);
    }


    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, unlike
     * the commit in setSharedValue.
     */
    public static void putStringSet(Context context ,String key, Set<String> stringSet)
    {
        SharedPreferences sharedPreferences = ConfigurationManager.getSharedPrefs(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(key, stringSet);
        editor.apply();

    }
}
