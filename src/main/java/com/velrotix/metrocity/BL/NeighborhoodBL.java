/*
 * Keeps the city's neighborhood and quarter lists in Realm and hands them to callers through
 * callbacks, refreshing from the server once a cache timestamp says the data is stale. Each loader
 * follows the same path: check freshness; on a hit, read Realm and convert rows to view models; on
 * a miss, fetch, stamp the timestamp, wipe and rewrite the table, then post the server's list. If
 * the request itself fails, the loaders fall back to cached rows and report an error only when the
 * table is empty. getNeighborhoodByStreet resolves an address to a neighborhood, and needs the
 * neighborhood table to already hold a row with the matching provider id.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.R;
import com.velrotix.metrocity.enums.CacheRefreshTime;
import com.velrotix.metrocity.interfaces.IDropDown;
import com.velrotix.metrocity.models.DM.NeighborhoodDM;
import com.velrotix.metrocity.models.DM.NeighborhoodItem;
import com.velrotix.metrocity.models.DM.QuarterDM;
import com.velrotix.metrocity.models.VM.NeighborhoodVM;
import com.velrotix.metrocity.models.VM.QuarterVM;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.models.VM.StreetVM;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;

import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NeighborhoodBL {
    /**
     * Load the neighborhoods - name, image URL, manager name and code - from cache or server
     *
     * @param onPost  when task succeed
     * @param onError customized error message
     */
    public static void loadNeighborhood(final Context context, final IExecutable<List<NeighborhoodVM>> onPost, final IExecutable<String> onError) {
        // Freshness is judged by the NeighborhoodTimestamp key, and the same key is stamped below
        // after a successful fetch.
        if (!GeneralBL.shouldReloadRealm(context, NeighborhoodDM.class, "NeighborhoodTimestamp", CacheRefreshTime.Neighborhood)) {
            getFromCache(onPost, onError);
        } else {
            new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(String result) {
                    ResponseTypes.ResponseOfNeighborhoodsList res=  JsonUtil.DeserializeFromJson(result, ResponseTypes.ResponseOfNeighborhoodsList.class);
                    // Any non-null body counts as success. The body is posted directly rather than
                    // re-read from Realm.
                    if (res != null && res.getBody() != null){
                      GeneralBL.setCacheTime(context, "NeighborhoodTimestamp");
                      storeNeighborhoodToRealm(res.getBody());
                      if (onPost != null) {
                        onPost.execute(res.getBody());
                      }
                    } else {
                        if (onError != null)
                            onError.execute(context.getString(R.string.error_general));
                    }
                }
            }, null, new IExecutable<String>() {
                @Override
                public void execute(String s) {
                    // A failed request falls back to cached rows. The task's error text is
                    // dropped, and an empty cache leads to onError with an empty string.
                    getFromCache(onPost, onError);
                }
            }).execute(new HttpAsyncTaskModel(UrlsConsts.URL_NEIGHBORHOOD, HttpMethod.GET, null));
        }
    }

    /**
     * Posts the cached neighborhoods, or calls onError with an empty string when the table holds
     * none, leaving the wording to the caller.
     */
    private static void getFromCache(IExecutable<List<NeighborhoodVM>> onPost, IExecutable<String> onError) {
        List<NeighborhoodVM> neighborhood = getNeighborhoodsVM();
        if (neighborhood != null && neighborhood.size() > 0) {
            if (onPost != null)
                onPost.execute(neighborhood);
        } else {
            if (onError != null)
                onError.execute("");
        }
    }

    public static void getNeighborhoodByStreet(final Context context, StreetVM street, String streetNum, final IExecutable<NeighborhoodVM> onPost, final IExecutable<String> onError) {
        // The URL's format arguments are, in order, the app's scope string, the street's provider
        // id and the house number.
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String result) {
                // Everything, including saving the user's neighborhood, happens only when onPost
                // is given; with a null onPost the response is ignored.
                if (onPost != null) {
                    try {
                        NeighborhoodItem res = JsonUtil.DeserializeFromJson(result, NeighborhoodItem.class);
                        // The server's item id is matched as text against the locally cached
                        // ProviderId, so the neighborhood table must already be filled. A null
                        // deserialization result throws here and lands in the catch below.
                        NeighborhoodVM vm = getNeighborhoodsByProviderId(res.getId() + "");
                        if (vm != null) {
                            Log.d("async NeighborhoodVM", vm.toString());

                            // The stored id is the local Id, not the provider id, while the name
                            // comes from the server's item.
                            GeneralBL.setSharedValue(context, "userNeighborhoodId", vm.getId() + "");
                            GeneralBL.setSharedValue(context, "userNeighborhoodName", res.getName());

                        } else {
                            Log.d("async NeighborhoodVM", "null");
                        }

                        // onPost is still called with null when no cached neighborhood matches, so
                        // callers must handle a null value.
                        onPost.execute(vm);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (onError != null)
                            onError.execute(context.getString(R.string.error_general));
                    }
                }

            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String s) {
                if (onError != null)
                    onError.execute(s);
            }
        }).execute(new HttpAsyncTaskModel(String.format(UrlsConsts.URL_NEIGHBORHOOD_BY_STREET, context.getString(R.string.scope), street.getProviderId(), streetNum), HttpMethod.GET, null));
    }



    //**********************cached*****************************//

    public static NeighborhoodDM convertFromVM(NeighborhoodVM vm) {
        NeighborhoodDM dm = new NeighborhoodDM();
        dm.setId(vm.getId());
        dm.setName(vm.getName());
        dm.setCode(vm.getCode());
        dm.setImageUrl(vm.getImageUrl());
        dm.setManagerName(vm.getManagerName());
        dm.setProviderId(vm.getProviderId());

        // Latitude goes to X and longitude to Y. Without a geo location, the name and both
        // coordinates keep their defaults.
        if (vm.getGeoLocation() != null) {
            dm.setGeoLocationName(vm.getGeoLocation().getName());
            dm.setX(vm.getGeoLocation().getLatitude());
            dm.setY(vm.getGeoLocation().getLongtitude());
        }

        return dm;
    }

    /**
     * This overload turns a cached row back into a view model.
     */
    public static NeighborhoodVM convertFromVM(NeighborhoodDM dm) {
        NeighborhoodVM vm = new NeighborhoodVM();
        vm.setId(dm.getId());
        vm.setName(dm.getName());
        vm.setCode(dm.getCode());
        vm.setProviderId(dm.getProviderId());
        vm.setImageUrl(dm.getImageUrl());
        vm.setManagerName(dm.getManagerName());
        // A coordinate is only set when X and Y are both non-zero, so a point with either value
        // exactly 0 is dropped along with unset ones.
        if (dm.getX() != 0 && dm.getY() != 0) {
            vm.setCoordinate(dm.getGeoLocationName(), dm.getX(), dm.getY());
        }

        return vm;
    }


    public static void storeNeighborhoodToRealm(List<NeighborhoodVM> neighborhoods) {
        List<NeighborhoodDM> dms = new ArrayList<>();

        // A null list leaves the table untouched, but an empty list clears it and saves nothing.
        if (neighborhoods != null) {
            for (NeighborhoodVM vm : neighborhoods) {
                dms.add(convertFromVM(vm));
            }
            // Clearing before saving replaces the whole table, so neighborhoods missing from the
            // server reply disappear from the cache.
            RealmUtils.clearTable(NeighborhoodDM.class);
            RealmUtils.saveListToRealm(dms);
        }
    }

    /**
     * Widens the element type so NeighborhoodVM items can fill an IDropDown list. The table is
     * read fresh on each call.
     */
    public static List<IDropDown> getNeighborhoodNames() {
        List<IDropDown> neighborhood = new ArrayList<>();

        List<NeighborhoodVM> neighborhoodVms = getNeighborhoodsVM();
        for (NeighborhoodVM item : neighborhoodVms) {
            neighborhood.add(item);
        }


        return neighborhood;
    }


    public static List<NeighborhoodVM> getNeighborhoodsVM() {
        List<NeighborhoodVM> neighborhoods = new ArrayList<>();
        // The cast expects RealmResults; any other list type from RealmUtils would throw
        // ClassCastException.
        RealmResults<NeighborhoodDM> result = (RealmResults<NeighborhoodDM>) RealmUtils.getDmObj(NeighborhoodDM.class);
        for (NeighborhoodDM dm : result) {
            neighborhoods.add(convertFromVM(dm));
        }
        return neighborhoods;
    }


    public static NeighborhoodVM getNeighborhoodsById(int id) {
        // Looks up by the local Id and returns null, not an empty model, when no row matches.
        NeighborhoodDM result = (NeighborhoodDM) RealmUtils.getSpecificDmObj(NeighborhoodDM.class, "Id", id);
        if (result != null) {
            return convertFromVM(result);
        } else {
            return null;
        }
    }

    public static NeighborhoodVM getNeighborhoodsByProviderId(String id) {
        // Provider ids are matched as strings, so callers pass a numeric id as text, as
        // getNeighborhoodByStreet does.
        NeighborhoodDM result = (NeighborhoodDM) RealmUtils.getSpecificDmObj(NeighborhoodDM.class, "ProviderId", id);
        if (result != null) {
            return convertFromVM(result);
        } else {
            return null;
        }
    }

    public static void loadQuarters(final Context context, final IExecutable<List<QuarterVM>> onPost, final IExecutable<String> onError) {
        // Quarters use their own timestamp key and the same fresh-or-stale split as neighborhoods.
        if (!GeneralBL.shouldReloadRealm(context, QuarterDM.class, "Quarters_CONTENT_TIMESTAMP", CacheRefreshTime.Quarter)) {
            getQuartersFromCache(context, onPost, onError);
        } else {
            new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(String result) {
                    // A TypeToken keeps the generic element type that a plain class literal would
                    // lose, so the reply is read as a list of QuarterVM.
                    Type listType = new TypeToken<ArrayList<QuarterVM>>(){}.getType();
                    List<QuarterVM> res = (List<QuarterVM>) JsonUtil.DeserializeFromJson(result, listType);
                    // Only null counts as failure. An empty array is still stored, which wipes the
                    // quarter table, and is then posted as an empty list.
                    if (res == null) {
                        if (onError != null)
                            onError.execute(context.getString(R.string.error_general));
                        return;
                    }
                    GeneralBL.setCacheTime(context, "Quarters_CONTENT_TIMESTAMP");
                    storeQuartersToRealm(res);
                    if (onPost != null) {
                        onPost.execute(res);
                    }
                }
            }, null, new IExecutable<String>() {
                @Override
                public void execute(String s) {
                    // On a failed request the cache is used. An empty cache reports the general
                    // error string, where neighborhoods report an empty string.
                    getQuartersFromCache(context,onPost, onError);
                }
            }).execute(new HttpAsyncTaskModel(UrlsConsts.URL_QUARTERS, HttpMethod.GET, null));

        }
    }

    /**
     * Same full replace as for neighborhoods: a null body keeps the table, otherwise it is cleared
     * and then rewritten.
     */
    private static void storeQuartersToRealm(List<QuarterVM> body) {
        List<QuarterDM> tmp = new ArrayList<>();
        if(body != null){
            for (QuarterVM vm : body) {
                tmp.add(convertQuarterFromVM(vm));
            }
            RealmUtils.clearTable(QuarterDM.class);
            RealmUtils.saveQuarterListToRealm(tmp);
        }
    }

    /**
     * Only the id and name of a quarter are kept in Realm.
     */
    private static QuarterDM convertQuarterFromVM(QuarterVM vm) {
        QuarterDM dm = new QuarterDM();
        dm.setId(vm.getId());
        dm.setName(vm.getName());
        return dm;
    }

    private static QuarterVM convertQuarterFromDM(QuarterDM dm) {
        QuarterVM vm = new QuarterVM();
        vm.setId(dm.getId());
        vm.setName(dm.getName());
        return vm;
    }

    private static List<QuarterVM> getQuartersVms() {
        // Reads the whole quarter table and converts each row back with only its id and name.
        List<QuarterDM> dms = (List<QuarterDM>) RealmUtils.getDmObj(QuarterDM.class);
        List<QuarterVM> vms = new ArrayList<>();
        for (QuarterDM dm: dms) {
            vms.add(convertQuarterFromDM(dm));
        }

        return vms;
    }

    /**
     * Posts cached quarters, or the general error string when none are cached.
     */
    private static void getQuartersFromCache(Context context, IExecutable<List<QuarterVM>> onPost, IExecutable<String> onError) {
        List<QuarterVM> neighborhood = getQuartersVms();
        if (neighborhood != null && neighborhood.size() > 0) {
            if (onPost != null)
                onPost.execute(neighborhood);
        } else {
            if (onError != null)
                onError.execute(context.getString(R.string.error_general));
        }
    }

}
