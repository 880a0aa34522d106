/*
 * Android Application subclass that prepares Realm with a schema migration, carries stored data
 * across app upgrades, and then sets up images, fonts and the logged-in user. onCreate needs this
 * order: the Realm default configuration must exist before updateDataBetweenVersions reads and
 * clears Realm tables, and init may start a user refresh that depends on both. Login state, token
 * expiry, device id and version markers all live as strings in one private SharedPreferences file
 * reached through setSharedValue and getSharedValue. Configuration components are held in memory
 * for other code to set and read. getActivity finds a non-paused Activity by reading private
 * fields of the framework's ActivityThread, and getInstance uses that Activity's Application when
 * it can.
 */
package com.velrotix.metrocity.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.CacheManager;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.core.utils.ConnectionManager;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.metrocity.BL.AccountStatusBL;
import com.velrotix.metrocity.BL.AccountStatusDetailsBL;
import com.velrotix.metrocity.BL.AssetsBL;
import com.velrotix.metrocity.BL.BenefitWithdrawalBL;
import com.velrotix.metrocity.BL.ConfigurationBL;
import com.velrotix.metrocity.BL.PaymentsBL;
import com.velrotix.metrocity.BL.StreetsBL;
import com.velrotix.metrocity.BL.TicketsBL;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.R;
import com.velrotix.metrocity.models.DM.StreetDM;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metrocity.models.VM.ConfigurationModel;
import com.velrotix.metrocity.models.VM.ConfigurationModel2;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.models.VM.UserModel;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Semaphore;

public class UtilsConfigurationManager extends ConfigurationManager {
    /**
     * Set in onCreate; getInstance falls back to it when no non-paused Activity with this
     * application type is found.
     */
    private static UtilsConfigurationManager instance;
    /**
     * Filled by setConfiguration2 or loaded lazily from cache by getConfiguration2.
     */
    ConfigurationModel2 configuration2;
    /**
     * Null until refreshUsername succeeds or setCurrentUser is called; getCurrentUser falls back
     * to stored user details while it is null.
     */
    UserModel currentUser;
    private List<ConfigurationComponent> promotedList;
    private ConfigurationComponent homePage;
    private Map<String, ConfigurationComponent> settingsMap;
    private boolean isSupportTikToshav = false;
    private final Semaphore available = new Semaphore(1, true);
    /**
     * Memoized by getDeviceId_2 after the first read or generation, so the preferences file is
     * read once per process.
     */
    private String deviceId = null;

    @Override
    public String getScope(){
        return getString(R.string.scope);
    }

    public String getSubscriptionId(){
        return getString(R.string.subscriptionId);
    }

    public String getBaseCmsUrl() {
        return getString(R.string.base_cms_url);
    }

    public String getBaseApiUrl() {
        return getString(R.string.base_api_url);
    }

    @Override
    public String getMediaUrl() {
        // The two strings are joined as they are, with no separator added, so the resources must
        // supply any slash between them.
        return getBaseApiUrl() +  getString(R.string.media_storage_url);
    }

    @Override
    public void onCreate() {
        // instance is assigned before initRealm so getInstance already works for code running
        // during the rest of startup.
        Log.d("initApp", "start");
        super.onCreate();

        currentUser = null;
        instance = this;
        initRealm();

        updateDataBetweenVersions();

        init();
        initTypeface();

        Log.d("initApp", "finish");
    }

    /**
     * Upgrade housekeeping: the token and login flag are read first and written back after the
     * cleanup, so they are restored even if the cleanup removes them. Street rows are kept the
     * same way unless the upgrade crosses versionCode 50.
     */
    private void updateDataBetweenVersions() {
        try{
            Log.d("initApp", "updateDataBetweenVersions start");
            String token = getToken();
            String loggedIn = getSharedValue("IsLoggedIn", "0");

            List<StreetDM> streets = null;

            // SAVED_VERSION defaults to "1", so a fresh install counts as an upgrade. For example,
            // a fresh install of versionCode 52 gives old 1 and current 52: the street table is
            // cleared, isFirstOpen is set, and because 52 > 1 the relevant tables and cache are
            // deleted too.
            int oldVersion = Integer.parseInt(getSharedValue("SAVED_VERSION", "1"));
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),0);
            int currentVersion = pInfo.versionCode;

            // Crossing 50 from below drops the streets outright. Otherwise they are read into
            // memory here so they can be saved back after deleteRelevantTables. For example, going
            // from 50 to 51 saves the streets, deletes the tables, then restores the streets.
            if(currentVersion >= 50 && oldVersion < 50){
                RealmUtils.clearTable(StreetDM.class);
                setSharedValue("isFirstOpen", "true");
            }else
                streets = StreetsBL.getStreetsDM();

            if(currentVersion > oldVersion) {
                RealmUtils.deleteRelevantTables();
                General.deleteCache(this);
            }

            // SAVED_VERSION is written only after the cleanup succeeds, so a failed run is tried
            // again on the next launch.
            setSharedValue("SAVED_VERSION", "" + currentVersion);
            setSharedValue("Token", "" + token);
            setSharedValue("IsLoggedIn", "" + loggedIn);

            if(streets != null)
                RealmUtils.saveListToRealm(streets);

            Log.d("initApp", "updateDataBetweenVersions done");
        } catch (Exception e) {
            // Any failure, such as a non-numeric SAVED_VERSION or a package lookup error, skips
            // every remaining step, including restoring the streets.
            e.printStackTrace();
            Log.d("initApp", "updateDataBetweenVersions fail");
        }
    }

    /**
     * Prefers the Application of the Activity found by getActivity when its type matches, and
     * otherwise uses the static instance set in onCreate.
     */
    public static UtilsConfigurationManager getInstance() {
        return getActivity() != null && getActivity().getApplication() instanceof UtilsConfigurationManager ?
                (UtilsConfigurationManager) getActivity().getApplication() : instance;
    }

    private void initTypeface() {
        // Maps four typeface families to the same asset font, so any of them renders with it.
        FontsOverride.setDefaultFont(this, "DEFAULT", "opensanshebrew.ttf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "opensanshebrew.ttf");
        FontsOverride.setDefaultFont(this, "SERIF", "opensanshebrew.ttf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "opensanshebrew.ttf");
    }

    /**
     * Sets the default Realm configuration at schema version 16. The migration ignores oldVersion
     * and applies every step each time it runs. Each step either checks whether it is needed or is
     * wrapped in try/catch, so a step that is already applied or does not fit is logged and
     * skipped.
     */
    private void initRealm()
    {
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .migration(new RealmMigration() {
                    @Override
                    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                        Log.d("TicketsBL", "migrationRequired");

                        RealmSchema schema = realm.getSchema();
                        // Created first because the BeachDM step below links its GeoLocation field
                        // to this class.
                        if (schema.get("BeachGeoLocationDM") == null) {
                            schema.create("BeachGeoLocationDM")
                                    .addField("Latitude", Double.class)
                                    .addField("Longitude", Double.class)
                                    .addField("Zoom", int.class)
                                    .addField("Icon", String.class)
                                    .addField("Format", int.class);
                        }

                        RealmObjectSchema BeachDMSchema = schema.get("BeachDM");
                        // WiFi serves as a marker for the whole batch: if it exists, all the other
                        // BeachDM fields are assumed present and none are added.
                        if (!BeachDMSchema.hasField("WiFi")) {
                            RealmObjectSchema RStringSchema = schema.get("RString");
                            RealmObjectSchema BeachGeoLocationDMSchema2 = schema.get("BeachGeoLocationDM");
                            realm.getSchema().get("BeachDM")
                                    .addField("Description", String.class)
                                    .addRealmListField("Images", RStringSchema)
                                    .addField("Location", String.class)
                                    .addField("Info", String.class)
                                    .addField("PhoneNumber", String.class)
                                    .addField("Parking", boolean.class)
                                    .addField("Accessible", boolean.class)
                                    .addField("WiFi", boolean.class)
                                    .addField("Kiosks", boolean.class)
                                    .addField("Parasol", boolean.class)
                                    .addRealmObjectField("GeoLocation", BeachGeoLocationDMSchema2)
                                    .addField("BlueFlag", boolean.class);
                        }

                        // Both spellings are removed and the lowercase one is re-added, so the
                        // field ends up named isSegregated whatever state it was in before. Values
                        // stored in the old field are not carried over.
                        try {
                            realm.getSchema().get("BeachDM").removeField("isSegregated");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            realm.getSchema().get("BeachDM").removeField("IsSegregated");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            realm.getSchema().get("BeachDM").addField("isSegregated", boolean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!schema.get("StreetDM").hasField("language")) {
                            schema.get("StreetDM")
                                    .addField("language", String.class);
                        }

                        // If QuarterDM does not exist yet, get returns null and the resulting
                        // exception is caught; the class is created further down.
                        try {
                            schema.get("QuarterDM")
                                    .setNullable("id", true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            schema.get("BeachesDM")
                                    .setNullable("parentId", true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            schema.get("TicketResDM")
                                    .setNullable("uniqueId", true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // addField throws when CouponPerUser already exists; catching it lets this
                        // step run on schemas that already have the field.
                        try {
                            RealmObjectSchema BenefitFullDataDMScheme = schema.get("BenefitFullDataDM");
                            BenefitFullDataDMScheme
                                    .addField("CouponPerUser", int.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            RealmObjectSchema BenefitFullDataDMScheme = schema.get("BenefitDM");
                            BenefitFullDataDMScheme
                                    .addField("CouponPerUser", int.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The String field id is declared as the primary key of a newly created
                        // QuarterDM.
                        if (schema.get("QuarterDM") == null) {
                            schema.create("QuarterDM")
                                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("name", String.class);
                        }

                        // NewsItemDM is dropped on every migration, so stored news items are lost
                        // whenever the schema version rises. The check below then finds the class
                        // gone and rebuilds it.
                        schema.remove("NewsItemDM");
                        if (schema.get("NewsItemDM") == null) {
                            RealmObjectSchema RStringSchema = schema.get("RString");
                            schema.create("NewsItemDM")
                                    .addRealmListField("Images", RStringSchema)
                                    .addField("Thumbnail1x2Image",String.class)
                                    .addField("Thumbnail1x1Image",String.class)
                                    .addField("nodeId",String.class)
                                    .addField("SubTitle",String.class)
                                    .addField("rawData",String.class)
                                    .addField("Category",String.class)
                                    .addField("Source",String.class)
                                    .addField("Guid",String.class)
                                    .addField("Pubdate",String.class)
                                    .addField("Author",String.class)
                                    .addField("Link",String.class)
                                    .addField("FormattedDesc",String.class)
                                    .addField("Description",String.class)
                                    .addField("Title",String.class)
                                    .addField("Link12",String.class)
                                    .addField("Title12",String.class)
                                    .addField("Url12",String.class)
                                    .addField("Link11",String.class)
                                    .addField("Title11",String.class)
                                    .addField("Url11",String.class);
                        }
                    }
                })
                .schemaVersion(16)
                .build();
        // Any later Realm.getDefaultInstance call, including the ones in
        // updateDataBetweenVersions, opens with this configuration and migration.
        Realm.setDefaultConfiguration(config);
    }

    /**
     * isLoggedIn also checks token expiry, so the user refresh here starts only with a flag of "1"
     * and a future expiry time, and no callback is passed.
     */
    private void init(){
        initImageLoader(getApplicationContext());

        if(isLoggedIn())
            refreshUsername(null);
    }

    @Override
    public void sendEventAnalytics(int category, int action, int cellLabel) {
        sendEventAnalytics(getString(category), getString(action), getString(cellLabel));
    }

    /**
     * onPost receives true only when a non-null user arrives and currentUser is replaced. It
     * receives false on a null user or on the error callback, and in those cases currentUser is
     * left unchanged.
     */
    public void refreshUsername(final IExecutable<Boolean> onPost) {
        UserBL.refreshUsername(this, new IExecutable<UserModel>() {
            @Override
            public void execute(UserModel usr) {
                if(usr != null) {
                    currentUser = usr;
                    if(onPost != null) onPost.execute(true);
                }
                else{
                    if(onPost != null) onPost.execute(false);
                }
            }
        }, new IExecutable<String>() {
            @Override
            public void execute(String s) {
                if(onPost != null) onPost.execute(false);
            }
        });
    }

    public UserModel getCurrentUser() {
        // The fallback result is returned but not stored in currentUser, so each call while it is
        // null reads it again.
        return currentUser != null ? currentUser : UserBL.getUserDetails(this);
    }

    @Override
    public String getDefaultLangugeCode() {
        // Returns the language code of the default locale, for example "en".
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getDeviceId_2() {
        // On first use, reads the stored DeviceID and generates and saves a random UUID if it is
        // blank. The stored form keeps hyphens and the returned form removes them and uppercases,
        // for example "123e4567-e89b-12d3-a456-426614174000" becomes
        // "123E4567E89B12D3A456426614174000".
        if(deviceId == null){
            deviceId = getSharedValue("DeviceID", "");
            if(General.isNullOrWhiteSpace(deviceId)){
                deviceId = UUID.randomUUID().toString();
                setSharedValue("DeviceID", deviceId);
            }
        }

        return deviceId.replace("-", "").toUpperCase();
    }

    @Override
    public boolean hasActiveConnection() {
       return ConnectionManager.getInstance().getIsActiveConnection(this);
    }

    @Override
    public void setIsLoggedIn(boolean isLoggedIn) {
        // The "1"/"0" encoding matches the comparison with "1" in isLoggedIn.
        setSharedValue("IsLoggedIn", isLoggedIn ? "1" : "0");
    }

    /**
     * Clears the in-memory user and the login flag, then removes each kind of stored account data
     * through its BL.
     */
    public void logout() {
        currentUser = null;
        setIsLoggedIn(false);

        TicketsBL.removeAllTickets();
        BenefitWithdrawalBL.clearBenefitsWithdrawal();
        AssetsBL.removeAssets();
        PaymentsBL.removePayments();
        UserBL.removeUserData(getApplicationContext());
        AccountStatusBL.removeAccountStatus();
        AccountStatusDetailsBL.removeAccountStatusDetails();
    }

    @Override
    public boolean isLoggedIn() {
        boolean timeStampValid = false;
        boolean isLoggedIn = getSharedValue("IsLoggedIn", "0").equals("1");

        if(isLoggedIn) {
            Date d = DateUtils.parse(getSharedValue("TokenTimeStamp", ""), "yyyyMMddHHmmss");
            if (d != null) {
                Calendar calendar = Calendar.getInstance();
                java.util.Date now = calendar.getTime();
                timeStampValid = now.before(d);
            }
        }

        // Token expired while still marked as logged in
        if(!timeStampValid && isLoggedIn)
            UserBL.logOut(getActivity(), null);

        // When the flag is "1" but the timestamp check failed, UserBL.logOut was called above with
        // whatever getActivity returned, possibly null, so asking the question can itself log the
        // user out.
        return isLoggedIn && timeStampValid;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void setToken(String token, int expires_in, String token_type) {
        // Stored as type and token joined by a space, for example "Bearer abc".
        setSharedValue("Token", String.format("%s %s", token_type, token));

        Calendar calendar = Calendar.getInstance();
        // The expiry is now plus expires_in seconds, in the device's default time zone, written
        // with the same pattern isLoggedIn parses. For example, 14:30:00 plus 3600 gives a stamp
        // of 15:30:00.
        calendar.add(Calendar.SECOND, expires_in);

        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        java.util.Date date = calendar.getTime();
        String formmatedDate = df.format(date);

        setSharedValue("TokenTimeStamp", formmatedDate);
    }

    @Override
    public void disableRemoveOlderAppCheck(){
        // removeOlderApp defaults to "1", so the check stays on until this writes "0".
        setSharedValue("removeOldApp", "0");
    }

    @Override
    public boolean removeOlderApp(){
        return  getSharedValue("removeOldApp", "1").equals("1");
    }

    @Override
    public void setLastTicket(String json) {
        setSharedValue("LastTicket", json);
    }

    /**
     * commit writes synchronously. The result is false when the preferences file is unavailable or
     * the commit fails.
     */
    public boolean setSharedValue(String key, String val){
        SharedPreferences prefs = getSharedPrefs();

        boolean result = false;
        if(prefs != null){
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(key, val);

            result = edit.commit();
        }

        return result;
    }

    @Override
    public String getSharedValue(String key, String def) {
        SharedPreferences prefs = getSharedPrefs();
        return prefs != null ? prefs.getString(key, def) : "";
    }

    public SharedPreferences getSharedPrefs(){
        // Uses a file named by the app_name string in private mode, so changing that string
        // switches to a different, empty file.
        return getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
    }

    public boolean support106(){
        // The feature is on only when the resource string equals "1"; supportLogin follows the
        // same rule.
        return  getString(R.string.support_106).equals("1");
    }

    public boolean supportLogin(){
        return  getString(R.string.support_login).equals("1");
    }

    @Override
    public String getVersion() {
        String versionName = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }

        return versionName;
    }

    /**
     * Reads the cached "MyCityData" bytes, decodes them with the platform default charset, and
     * deserializes a configuration response. Unparseable data shows a generic alert, and a failed
     * response shows its first error. With no cached data, it returns null and shows no alert.
     */
    public ConfigurationModel getConfigurationModel() {
        ConfigurationModel model = null;
        byte[] data = CacheManager.getInstance().getObj(this, "MyCityData");
        if(data != null){
            String json = new String(data);
            ResponseTypes.ResponseOfConfiguration res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfConfiguration.class);
            if(res == null)
                AlertsUtil.showAlert(this, getString(R.string.error_occurred), null);
            else if(!res.isSucceeded())
                AlertsUtil.showAlert(this, res.getErrors()[0], null);
            else
                model = res.getBody();
        }

        return model;
    }

    /**
     * The ticket and benefit refreshes are started with no callbacks. onPost runs with null when
     * the user refresh finishes, whether or not it succeeded.
     */
    public void login(final IExecutable<Void> onPost) {
        TicketsBL.refreshTickets(this, null, null, null);
        BenefitWithdrawalBL.refreshBenefitsWithdrawal(this, null, null, null);

        refreshUsername(new IExecutable<Boolean>() {
            @Override
            public void execute(Boolean aBoolean) {
                if(onPost != null)
                onPost.execute(null);
            }
        });
    }

    public void setConfiguration2(ConfigurationModel2 configuration2) {
        this.configuration2 = configuration2;
    }

    /**
     * Loads from cache on first use. If the cache yields null, the next call tries again.
     */
    public ConfigurationModel2 getConfiguration2() {
        if(configuration2 == null)
            configuration2 = ConfigurationBL.getConfiguration2FromCache(getApplicationContext());

        return configuration2;
    }

    /**
     * This group of accessors (promoted list, home page, settings map) returns null until other
     * code sets these in-memory components; nothing here loads or persists them.
     */
    public List<ConfigurationComponent> getPromotedList() {
        return promotedList;
    }

    public void setPromotedList(List<ConfigurationComponent> promotedList) {
        this.promotedList = promotedList;
    }

    public ConfigurationComponent getHomePage() {
        return homePage;
    }

    public void setHomePage(ConfigurationComponent homePage) {
        this.homePage = homePage;
    }

    public Map<String, ConfigurationComponent> getSettingsMap() {
        return this.settingsMap;
    }

    public void setSettingsMap(Map<String, ConfigurationComponent> settingsMap) {
        this.settingsMap = settingsMap;
    }

    public String getappSpecificServiceUrl() {
        return getString(R.string.app_specific_service_url);
    }

        /**
         * A null response clears the in-memory user and leaves stored preferences unchanged. A
         * missing neighborhood is saved as id 0 and name "". The quarter name and id are passed
         * only when a quarter exists, through a different overload, and the street is saved
         * separately afterward.
         */
        public void setCurrentUser(UserModel response) {
            currentUser = response;
            if(response!=null) {
                int nhId;
                String nhName;
                if(response.getNeighborhood()==null){
                    nhName = "";
                }else{
                    nhName = response.getNeighborhood().getName();
                }
                if(response.getNeighborhood()==null){
                    nhId = 0;
                }else{
                    nhId = response.getNeighborhood().getNodeId();
                }
                if (response.getQuarter() != null)
                    UserBL.saveUserSharedPreference(getApplicationContext(), response.getQuarter().getName(), "" + response.getQuarter().getId(), response.getFirstName(), response.getLastName(), nhId, nhName, JsonUtil.SerializeToJson(response.getInterests()), response.getStreetNum());
                else
                    UserBL.saveUserSharedPreference(getApplicationContext(), response.getFirstName(), response.getLastName(), nhId, nhName, JsonUtil.SerializeToJson(response.getInterests()), response.getStreetNum());

                UserBL.setUserStreet(getApplicationContext(), response.getStreet());
            }
        }

    /**
     * Held in memory only and false on each start until setSupportTikToshav changes it.
     */
    public boolean isSupportTikToshav() {
        return isSupportTikToshav;
    }

    public void setSupportTikToshav(boolean supportTikToshav) {
        isSupportTikToshav = supportTikToshav;
    }

    /**
     * Reads the private mActivities map of the current ActivityThread and returns the Activity
     * from the first record whose paused flag is false, in the map's iteration order. It returns
     * null if there is no such record or if any reflective step throws.
     */
    public static Activity getActivity() {

        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
            if (activities == null)
                return null;

            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
}
