/*
 * Loads the app configuration and caches the raw JSON reply under a key that includes the app
 * version, so a different version never reads another's cached data. getConfiguration2 serves from
 * cache when not forced and GeneralBL reports the cache fresh; otherwise it fetches, stores the
 * JSON and sets "ConfigurationTimestamp" on success, and falls back to getConfiguration2FromCache
 * on a failed reply. When no usable model exists, the caller gets the general error string.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.CacheManager;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.R;
import com.velrotix.metrocity.enums.CacheRefreshTime;
import com.velrotix.metrocity.models.VM.ConfigurationModel2;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.UrlsConsts;

public class ConfigurationBL {


    public static void getConfiguration2(final Context context, boolean force, final IExecutable<ConfigurationModel2> onPost, final IExecutable<String> onError){

        // The version is captured once so the staleness check, the stored key and the cache read
        // all use the same "MyCityData" key.
        final String version = General.getVersion(context);

        if(!force && !GeneralBL.shouldReload(context, "MyCityData" + version, "ConfigurationTimestamp", CacheRefreshTime.Configuration)){
            ConfigurationModel2 configurationModel2 = getConfiguration2FromCache(context);
            // A fresh timestamp whose cached data is missing or unusable still ends in the general
            // error, without trying the network.
            if(configurationModel2 == null) {
                if (onError != null)
                    onError.execute(context.getString(R.string.error_general));
            }
            else {
                if (onPost != null)
                    onPost.execute(configurationModel2);
            }
        }
        else {
            // onError is handed to the task for transport failures, so a network error skips the
            // cache fallback used for a failed reply.
            new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(final String json) {
                    ResponseTypes.ResponseOfHeirarchicConfigurationModel res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfHeirarchicConfigurationModel.class);
                    if (res != null && res.isSucceeded()) {
                        // if succeeded cache the raw json and set the time
                        ConfigurationModel2 configuration = res.getBody();
                        // The whole reply is stored rather than the model, so reading it back
                        // means parsing it again in getConfiguration2FromCache.
                        CacheManager.getInstance().putObj("MyCityData" + version, json.getBytes(), context);
                        GeneralBL.setCacheTime(context, "ConfigurationTimestamp");
                        if (onPost != null)
                            onPost.execute(configuration);

                    }
                    else {
                        // A failed or unparsable reply falls back to the cached configuration and
                        // reports the general error only when none is usable.
                        ConfigurationModel2 configurationModel2 = getConfiguration2FromCache(context);
                        if (configurationModel2 == null) {
                            if (onError != null)
                                onError.execute(context.getString(R.string.error_general));
                        } else {
                            if (onPost != null)
                                onPost.execute(configurationModel2);
                        }
                    }
                }
            }, null, onError).execute(new HttpAsyncTaskModel(UrlsConsts.URL_CONFIGURATION2, HttpMethod.GET, null));
        }
    }


    public static ConfigurationModel2 getConfiguration2FromCache(Context context){
        String version = General.getVersion(context);
        ConfigurationModel2 model = null;
        byte[] data = CacheManager.getInstance().getObj(context, "MyCityData" + version);

        if(data != null){
            // The bytes are decoded with the platform default charset, the same one getBytes used
            // when they were stored.
            String json = new String(data);
            ResponseTypes.ResponseOfHeirarchicConfigurationModel res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfHeirarchicConfigurationModel.class);

            // Data that does not parse returns null; a stored reply marked as failed shows its
            // first error in an alert and also returns null.
            if(res != null){
                if(!res.isSucceeded())
                    AlertsUtil.showAlert(context, res.getErrors()[0], null);
                else
                    model = res.getBody();
            }
        }
        return model;
    }
}
