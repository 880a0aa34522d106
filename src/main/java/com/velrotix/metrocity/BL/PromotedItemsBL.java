/*
 * Fetches the promoted items for one id from the server and keeps them in a Realm table, falling
 * back to the stored rows when the device is offline or the request fails. loadPromotedItems calls
 * the server only when forced, when a different id was stored last, or when the cache timestamp
 * for this id is stale; otherwise it answers from the table. A successful response stamps the
 * cache time, replaces the table and records the id before calling onPost. The convert methods
 * copy six fields between the view model and the Realm model, and getPromotedItems reads the table
 * back.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;
import android.util.Log;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.R;
import com.velrotix.metrocity.models.DM.PromotedItemsDM;
import com.velrotix.metrocity.models.VM.PromotedItemsVM;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;

import java.util.ArrayList;
import java.util.List;

public class PromotedItemsBL {


    public static void loadPromotedItems(final boolean force, final Context context, final int promotedItemId, final IExecutable<List<PromotedItemsVM>> onPost, final IExecutable<String> onError) {
        Log.d("async", "2 handlePromotedItems");
        // The cache timestamp key includes promotedItemId, so each id is tracked separately; 1 is
        // the period passed to GeneralBL.shouldReloadRealm. The table holds one id's items, so
        // only the id stored last ("PromotedItemsId") can be served from it.
        if (force || !String.valueOf(promotedItemId).equals(GeneralBL.getSharedValue(context, "PromotedItemsId", ""))
                || GeneralBL.shouldReloadRealm(context, PromotedItemsDM.class, "PromotedItemsTimestamp" + promotedItemId, 1))

        {
            String url = String.format(UrlsConsts.URL_PROMOTED_ITEMS, promotedItemId);

            // With no connection no request is made, and the caller gets the stored rows, or the
            // error text if the table is empty.
            if (!ConfigurationManager.getInstance().hasActiveConnection()) {
                onInternetError(context, onPost, onError);
            } else {
                new HttpAsyncTask(context, new IExecutable<String>() {
                    @Override
                    public void execute(String json) {

                        if (General.isNullOrWhiteSpace(json) && onError != null) {
                            onError.execute(context.getString(R.string.error_general));
                            return;
                        }

                        // A null result or an unsuccessful response goes to the same fallback as a
                        // network failure, so old rows can still be shown.
                        ResponseTypes.ResponseOfPromotedItems res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfPromotedItems.class);
                        if (res != null && res.isSucceeded()) {
                            Log.d("async", "true handlePromotedItems");
                            // The timestamp, the table and the stored id are written together, so
                            // the next call with the same id is served from the table until the
                            // period runs out.
                            GeneralBL.setCacheTime(context, "PromotedItemsTimestamp" + promotedItemId);
                            storeToRealm(res.getBody());
                            GeneralBL.setSharedValue(context, "PromotedItemsId", String.valueOf(promotedItemId));

                            if (onPost != null) {
                                // This path hands over the response body as received, without the
                                // thumbnail filter that getPromotedItems applies on the cached
                                // paths.
                                onPost.execute(res.getBody());
                            }
                        } else {
                            Log.d("async", "false handlePromotedItems");
                            onInternetError(context, onPost, onError);
                        }
                    }
                }, null, new IExecutable<String>() {
                    // Transport failures from HttpAsyncTask come here and use the cache fallback.
                    @Override
                    public void execute(String paramters) {
                        onInternetError(context, onPost, onError);
                    }
                }).execute(new HttpAsyncTaskModel(url, HttpMethod.GET, null));
            }
        } else {
            if (onPost != null) {
                onPost.execute(getPromotedItems());
            }
        }
    }

    /**
     * The stored rows belong to whichever id was saved last, not necessarily the one requested;
     * onError fires only when no row with a 1X2 thumbnail exists.
     */
    private static void onInternetError(Context context, IExecutable<List<PromotedItemsVM>> onPost, IExecutable<String> onError) {
        List<PromotedItemsVM> promotedItemsVMs = getPromotedItems();
        if (promotedItemsVMs.size() > 0) {
            if (onPost != null) {
                onPost.execute(promotedItemsVMs);
            }
        } else if (onError != null) {
            onError.execute(context.getString(R.string.error_general));
        }
    }

    public static PromotedItemsDM convertFromVM(final PromotedItemsVM vm) {
        PromotedItemsDM dm = new PromotedItemsDM();
        dm.setItemType(vm.getItemType());
        dm.setValue(vm.getValue());
        dm.setSubtitle(vm.getSubtitle());
        dm.setThumbnail_1X1(vm.getThumbnail_1X1());
        dm.setThumbnail_1X2(vm.getThumbnail_1X2());
        dm.setTitle(vm.getTitle());
        return dm;
    }

    public static PromotedItemsVM convertToVM(final PromotedItemsDM dm) {
        PromotedItemsVM vm = new PromotedItemsVM();
        vm.setItemType(dm.getItemType());
        vm.setValue(dm.getValue());
        vm.setSubtitle(dm.getSubtitle());
        vm.setThumbnail_1X1(dm.getThumbnail_1X1());
        vm.setThumbnail_1X2(dm.getThumbnail_1X2());
        vm.setTitle(dm.getTitle());
        return vm;
    }

    /**
     * A null list leaves the table untouched, while an empty list clears it and saves nothing.
     */
    public static void storeToRealm(final List<PromotedItemsVM> vmListItems) {
        List<PromotedItemsDM> list = new ArrayList<>();
        if (vmListItems != null) {
            for (PromotedItemsVM item : vmListItems) {
                list.add(convertFromVM(item));
            }
            // Clearing first makes the table hold only this response, which the single
            // "PromotedItemsId" key relies on.
            RealmUtils.clearTable(PromotedItemsDM.class);
            RealmUtils.saveListToRealm(list);
        }
    }

    /**
     * Rows whose 1X2 thumbnail is null or blank are dropped, and a null read from Realm gives an
     * empty list, so callers never receive null.
     */
    public static List<PromotedItemsVM> getPromotedItems() {
        List<PromotedItemsDM> list = RealmUtils.getDmObj(PromotedItemsDM.class);
        List<PromotedItemsVM> vmList = new ArrayList<>();
        if (list != null) {
            for (PromotedItemsDM item : list)
                if (!General.isNullOrWhiteSpace(item.getThumbnail_1X2()))
                    vmList.add(convertToVM(item));
        }
        return vmList;
    }
}
