/*
 * Handles street data in two ways: reverse geocoding a latitude and longitude to a street over
 * HTTP, and loading the full street list into a Realm table. loadStreetsObj checks the cache
 * timestamp; when it is stale it builds one parser callback, onPostAsync, that both the bundled
 * asset file and the server response go through. The parser reads either a multi-language object
 * with "he", "en" and "ar" arrays or a flat array, replaces the table, stamps the time and hands
 * the caller the list for the device language. When the cache is fresh, or loading fails,
 * getStreetsObj reads the table back, filtering by language in multi-language mode.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.R;
import com.velrotix.metrocity.enums.CacheRefreshTime;
import com.velrotix.metrocity.interfaces.IDropDown;
import com.velrotix.metrocity.models.DM.StreetDM;
import com.velrotix.metrocity.models.VM.GpsGeoCodingVM;
import com.velrotix.metrocity.models.VM.StreetVM;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreetsBL {

    private static final String TAG = "StreetsBL";

    /**
     * The coordinates are formatted with Double.toString into the URL. A parsed model reaches
     * onPost and logs a success analytics event; a parse failure or transport error logs a failure
     * event and calls onError with false, while a blank response calls onError without any event.
     */
    public static void loadSpesificStreets(final Context context, double Lat, double Lon, final IExecutable<GpsGeoCodingVM> onPost, final IExecutable<Boolean> onError) {
        String url = String.format(UrlsConsts.URL_GET_STREET, Double.toString(Lat), Double.toString(Lon));
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String response) {
                if (!General.isNullOrWhiteSpace(response)) {
                    GpsGeoCodingVM model = JsonUtil.DeserializeFromJson(response, GpsGeoCodingVM.class);
                    if (model != null) {
                        UtilsConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_tickets, R.string.act_use_gps_location, R.string.lbl_succeeded);
                        if (onPost != null)
                            onPost.execute(model);
                    } else {
                        UtilsConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_tickets, R.string.act_use_gps_location, R.string.lbl_failed);
                        if (onError != null) {
                            Log.d(TAG, "1");
                            onError.execute(false);
                        }
                    }
                } else {
                    if (onError != null) {
                        Log.d(TAG, "2");
                        onError.execute(false);
                    }
                }
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {
                UtilsConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_tickets, R.string.act_use_gps_location, R.string.lbl_failed);
                if (onError != null) {
                    Log.d(TAG, "1");
                    onError.execute(false);
                }
            }
        }).execute(new HttpAsyncTaskModel(url, null));
    }

    public static void storeToRealm(final List<String> cities) {
        RealmListConverter.toRealmStringList(cities);
    }

    /**
     * The cache is keyed by the single "StreetsTimestamp" entry with period
     * CacheRefreshTime.Streets, so every URL passed here shares one freshness check and one table.
     */
    public static void loadStreetsObj(String url, final Context context, final boolean isConvertToDM, final IExecutable<List<StreetVM>> onPost, final IExecutable<String> onError) {
        if (GeneralBL.shouldReloadRealm(context, StreetDM.class, "StreetsTimestamp", CacheRefreshTime.Streets)) {
            final IExecutable<String> onPostAsync = new IExecutable<String>() {
                @Override
                public void execute(String json) {
                    // list collects every language for storage, while the three per-language lists
                    // are kept so that only the device's language is delivered.
                    List<StreetVM> list = new ArrayList<>();
                    List<StreetVM> hebrew = null;
                    List<StreetVM> english = null;
                    List<StreetVM> arab = null;

                    if (context.getResources() != null && context.getResources().getBoolean(R.bool.has_multi_language_streets)) {
                        JSONObject jsonObject;
                        // A JSONException from getJSONArray stops the remaining languages. The
                        // list is then dropped and the stored streets are kept.
                        try {
                            jsonObject = new JSONObject(json);
                            // Entries from the "he" array are tagged "iw", the same code
                            // getStreetsObj falls back to.
                            hebrew = getStreetListByLanguage("iw", jsonObject.getJSONArray("he"));
                            if (hebrew != null) {
                                list.addAll(hebrew);
                            }
                            english = getStreetListByLanguage("en", jsonObject.getJSONArray("en"));
                            if (english != null) {
                                list.addAll(english);
                            }
                            arab = getStreetListByLanguage("ar", jsonObject.getJSONArray("ar"));
                            if (arab != null) {
                                list.addAll(arab);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            list = null;
                        }
                    } else {
                        // In single-language mode the body must be a flat JSON array of StreetVM,
                        // and the language field is whatever each element carries.
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<StreetVM>>() {
                        }.getType();
                        list = gson.fromJson(json, listType);
                    }

                    // Null comes from the Gson branch, for example when the body is empty, or from
                    // a malformed multi-language payload.
                    if (list != null) {
                        // All languages go into the one table together; getStreetsObj separates
                        // them later by the language column.
                        storeObjToRealm(list);

                        // The timestamp is set only after a successful parse and store, so a bad
                        // payload leaves the cache stale and the next call tries again.
                        GeneralBL.setCacheTime(context, "StreetsTimestamp");

                        if (onPost != null) {
                            if (context.getResources() != null && context.getResources().getBoolean(R.bool.has_multi_language_streets)) {
                                String currentLanguage = context.getResources().getConfiguration().locale.getLanguage();
                                // The check uses contains on the locale language: "en" gets the
                                // English list, "ar" the Arabic one, and any other language,
                                // Hebrew included, gets the Hebrew list.
                                if (currentLanguage.contains("en")) {
                                    onPost.execute(english);
                                } else if (currentLanguage.contains("ar")) {
                                    onPost.execute(arab);
                                } else {
                                    onPost.execute(hebrew);
                                }
                            } else {
                                onPost.execute(list);
                            }
                        }
                    } else {
                        onNetworkError(context, onPost, onError);
                    }
                }
            };

            final IExecutable<String> onErrorAsync = new IExecutable<String>() {
                @Override
                public void execute(String paramters) {
                    onNetworkError(context, onPost, onError);
                }
            };

            boolean isFirstLoad;
            // The "isFirstOpen" shared value is parsed as a boolean; either it or a first install
            // allows the asset file to be used.
            String isFirstLoadString = UtilsConfigurationManager.getInstance().getSharedValue("isFirstOpen", "");

            isFirstLoad = General.tryParseBoolean(isFirstLoadString);

            // The assets are used only when load_streets_from_assets is set (default true); if the
            // asset is missing or blank, the server is asked instead.
            if (General.getBoolean(context, R.bool.load_streets_from_assets, true) && (isFirstLoad || General.isFirstInstall(context))) {
                // loadFromAssets runs the parser synchronously, so the table is written and onPost
                // has run before this call returns.
                boolean isLoaded = StreetsBL.loadFromAssets(context, onPostAsync);
                if (!isLoaded) {
                    loadFromServer(context, onPostAsync, onErrorAsync, url);
                }
            } else {
                loadFromServer(context, onPostAsync, onErrorAsync, url);
            }
        }

        else

        {
            if (onPost != null) {
                // When the cache is fresh, the caller gets the stored rows for the current
                // language without any network call.
                onPost.execute(getStreetsObj(context));
            }
        }
    }

    /**
     * Each element needs string fields providerId, id and name; any bad element makes the whole
     * language null, which the caller skips, rather than returning a partial list. An empty array
     * gives an empty list.
     */
    private static List<StreetVM> getStreetListByLanguage(String language, JSONArray jArray) {
        List<StreetVM> list = null;
        try {
            list = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject obj = jArray.getJSONObject(i);
                list.add(new StreetVM(obj.getString("providerId"), obj.getString("id"), obj.getString("name"), language));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    }

    /**
     * Sends a GET to url; the body goes unchanged to onPostAsync, and failures go to onErrorAsync.
     */
    public static void loadFromServer(final Context context, final IExecutable<String> onPostAsync, final IExecutable<String> onErrorAsync, String url) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask();
        httpAsyncTask.enterData(context, new IExecutable<String>() {
            @Override
            public void execute(String s) {
                onPostAsync.execute(s);
            }
        }, null, onErrorAsync);
        httpAsyncTask.execute(new HttpAsyncTaskModel(url, HttpMethod.GET, null));
    }

    /**
     * The file is chosen by the same has_multi_language_streets flag that picks the parser branch,
     * so the JSON shape matches. It returns true once non-blank text reaches the parser, even if
     * parsing then fails and the parser falls back to the stored rows.
     */
    public static boolean loadFromAssets(Context context, IExecutable<String> onPostAsync) {
        String fileName;

        if (context.getResources().getBoolean(R.bool.has_multi_language_streets)) {
            fileName = "streets_multi_language.json";
        } else {
            fileName = "streets.json";
        }

        boolean isLoadedFromAssets = false;
        String json = General.readFromAsset(context, fileName);
        if (!General.isNullOrWhiteSpace(json)) {
            onPostAsync.execute(json);
            isLoadedFromAssets = true;
        }
        return isLoadedFromAssets;
    }

    /**
     * The URL is chosen by the same flag as the parser, so the server returns the shape
     * onPostAsync expects.
     */
    public static void loadStreetsObj(final Context context, final boolean isConvertToDM, final IExecutable<List<StreetVM>> onPost, final IExecutable<String> onError) {
        String url;
        if (context.getResources() != null && context.getResources().getBoolean(R.bool.has_multi_language_streets)) {
            url = UrlsConsts.URL_STREETS_BY_LANGUAGE;
        } else {
            url = UrlsConsts.URL_STREETS_OBJ;
        }

        loadStreetsObj(url, context, isConvertToDM, onPost, onError);
    }

    /**
     * Stored rows, if any, are delivered as a fallback; onError fires only when the table has
     * nothing for the language lookup.
     */
    private static void onNetworkError(Context context, IExecutable<List<StreetVM>> onPost, IExecutable<String> onError) {
        List<StreetVM> streetsList = getStreetsObj(context);

        if (streetsList.size() > 0) {
            if (onPost != null) {
                onPost.execute(streetsList);
            }
        } else if (onError != null) {
            onError.execute(context.getString(R.string.error_general));
        }
    }

    public static StreetVM convertFromDM(StreetDM dm) {
        StreetVM streetVM = new StreetVM();
        streetVM.setProviderId(dm.getProviderId());
        streetVM.setId(dm.getId());
        streetVM.setName(dm.getName());
        streetVM.setLanguage(dm.getLanguage());

        return streetVM;
    }

    public static StreetDM convertToDM(StreetVM streetVM) {
        StreetDM dm = new StreetDM();
        dm.setProviderId(streetVM.getProviderId());
        dm.setId(streetVM.getId());
        dm.setName(streetVM.getName());
        dm.setLanguage(streetVM.getLanguage());
        return dm;
    }

    /**
     * The table is cleared before saving, so it holds exactly the parsed list; an empty list wipes
     * it.
     */
    private static void storeObjToRealm(List<StreetVM> streetVMs) {
        List<StreetDM> streetDMs = new ArrayList<>();
        for (StreetVM model : streetVMs) {
            streetDMs.add(convertToDM(model));
        }
        RealmUtils.clearTable(StreetDM.class);
        RealmUtils.saveListToRealm(streetDMs);
    }

    /**
     * Returns a new list each time, which is empty rather than null when Realm yields nothing.
     */
    public static List<StreetVM> getStreetsObj(Context context) {

        List<StreetDM> streetDMs;
        List<StreetVM> streetVMs = new ArrayList<>();

        boolean groupByLanguage = context == null || context.getResources() == null ||
                context.getResources().getBoolean(R.bool.has_multi_language_streets);

        if (groupByLanguage) {
            // Only the part before the first hyphen is used, so "en-US" becomes "en"; a language
            // with no rows falls back to the "iw" rows.
            String currentLanguage = context.getResources().getConfiguration().locale.getLanguage().split("-")[0];
            streetDMs = RealmUtils.getDmObj(StreetDM.class, "language", currentLanguage);
            if (streetDMs == null || streetDMs.isEmpty())
                streetDMs = RealmUtils.getDmObj(StreetDM.class, "language", "iw");
        } else {
            // In single-language mode every row is returned regardless of its language field.
            streetDMs = RealmUtils.getDmObj(StreetDM.class);
        }

        if (streetDMs != null) {
            for (StreetDM dm : streetDMs) {
                streetVMs.add(convertFromDM(dm));
            }
        }
        return streetVMs;
    }

    /**
     * The same language-filtered streets as getStreetsObj, typed as IDropDown elements.
     */
    public static List<IDropDown> getStreets(Context context) {
        List<IDropDown> streetsIDP = new ArrayList<>();
        List<StreetVM> streetVMs = getStreetsObj(context);
        for (StreetVM model : streetVMs) {
            streetsIDP.add(model);
        }
        return streetsIDP;
    }

    /**
     * Returns the Realm objects directly without conversion and without any language filter.
     */
    public static List<StreetDM> getStreetsDM() {
        return RealmUtils.getDmObj(StreetDM.class);
    }
}
