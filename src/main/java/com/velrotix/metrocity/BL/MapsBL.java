/*
 * Loads map layers for a node and caches the raw JSON response in CacheManager under
 * "mapsLayersPoints" plus the node id, with a day stamp under "MapTimestamp" plus the id.
 * getMapLayers fetches URL_MAP_LAYERS when forReload is set or GeneralBL.shouldReload asks for it;
 * otherwise, and after a failed request or response, getFromCache parses the stored JSON again.
 * Callers get a MapsVM through post, and onError receives false when the cached JSON does not
 * parse to a succeeded response.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.CacheManager;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.enums.CacheRefreshTime;
import com.velrotix.metrocity.models.VM.MapsVM;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.UrlsConsts;

public class MapsBL {
    public static void getMapLayers(boolean forReload, final Context context, final IExecutable<MapsVM> post, String id, final IExecutable<Boolean> onError)
    {

        if(forReload || GeneralBL.shouldReload(context,"mapsLayersPoints" +id, "MapTimestamp" + id, CacheRefreshTime.Maps))
        {
            final String nodeId = id;
            String url = String.format(UrlsConsts.URL_MAP_LAYERS, nodeId);
            HttpAsyncTask httpAsyncTask = new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(String json) {

                    // Only a successful body is cached. After a failed response, the fallback
                    // serves the last good layers, if any.
                    ResponseTypes.ResponseOfMapLayers res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfMapLayers.class);
                    if (res == null || !res.isSucceeded()) {
                        getFromCache(context, nodeId, post, onError);
                    } else {
                        // The whole response text is cached, not just the body, so getFromCache
                        // parses it with the same ResponseOfMapLayers type. The stamp is written
                        // only here, after a succeeded response.
                        CacheManager.getInstance().putObj("mapsLayersPoints" + nodeId, json.getBytes(), context);
                        GeneralBL.setCacheTime(context, "MapTimestamp" + nodeId);

                        MapsVM layers = res.getBody();
                        if (post != null)
                            post.execute(layers);
                    }
                }
            }, null, new IExecutable<String>() {
                @Override
                public void execute(String paramters) {
                    getFromCache(context,nodeId, post, onError);
                }
            });
            httpAsyncTask.execute(new HttpAsyncTaskModel(url, HttpMethod.GET, null));
        }
        else
        {
            getFromCache(context, id, post, onError);
        }
    }

    /**
     * Rebuilds the layers from the stored response each time it is called, parsing the JSON again.
     */
    private static void getFromCache(Context context, String nodeId, IExecutable<MapsVM> post, IExecutable<Boolean> onError){
        byte[] cache = CacheManager.getInstance().getObj(context, "mapsLayersPoints" + nodeId);
        if(cache == null)
        {
            return;
        }

        // Decodes with the platform default charset, the same one getBytes used when the response
        // was stored.
        String json = new String(cache);
        if(General.isNullOrWhiteSpace(json))
        {
            return;
        }

        ResponseTypes.ResponseOfMapLayers res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfMapLayers.class);

        if(res == null || !res.isSucceeded()) {
            if (onError != null)
                onError.execute(false);
        }
        else
        {

            MapsVM layers = res.getBody();
            if(post != null)
                post.execute(layers);
        }
    }
}
