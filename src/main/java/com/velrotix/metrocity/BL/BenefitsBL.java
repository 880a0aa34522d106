/*
 * Fetches benefit offers from the server, caches them in Realm and converts between network view
 * models and stored Realm records; it also answers the map and neighborhood queries made against
 * stored full-data benefit rows. The network methods share one pattern: an HttpAsyncTask posts the
 * raw JSON to a success callback, which deserializes a response wrapper, checks isSucceeded or the
 * body, and either hands the body to the caller's callback or falls back to the cached Realm rows
 * or the error callback. The freshness check for cached benefits is delegated to
 * GeneralBL.shouldReloadRealm with a timestamp key, and storeToRealm replaces the whole BenefitDM
 * table on each successful load. The query methods read Realm synchronously, copy every record
 * into a plain view model, and for map results shift the visible coordinates of equal points
 * apart.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;
import android.util.Log;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpEntities;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.core.utils.asyncTasks.Response;
import com.velrotix.metrocity.R;
import com.velrotix.metrocity.enums.CacheRefreshTime;
import com.velrotix.metrocity.loaders.LoadBenefitsBusinessesCategories;
import com.velrotix.metrocity.models.DM.BenefitDM;
import com.velrotix.metrocity.models.DM.BenefitFullDataDM;
import com.velrotix.metrocity.models.DM.RealmObjects.RInteger;
import com.velrotix.metrocity.models.DM.RealmObjects.RString;
import com.velrotix.metrocity.models.VM.BenefitBusinessesVM;
import com.velrotix.metrocity.models.VM.BenefitCategoryVM;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metrocity.models.VM.BenefitsModel;
import com.velrotix.metrocity.models.VM.BurstingAd;
import com.velrotix.metrocity.models.VM.RegistrationBenefit;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Stateless collection of static helpers; every method gets what it needs from its arguments,
 * Realm or the server, so calls need no shared setup beyond a working Realm and Context.
 */
public class BenefitsBL {

    /**
     * Requests specific benefits by a caller-built ids string and never touches the cache, so
     * results here are not stored in Realm; every failure path reports false to onError.
     */
    public static void getBenefitsByIds(Context context, String ids, final IExecutable<List<BenefitVM>> post, final IExecutable<Boolean> onError) {
        List<org.apache.http.NameValuePair> data = new ArrayList<org.apache.http.NameValuePair>();
        data.add(new BasicNameValuePair("benefitIds", ids));
        // The force flag is sent to the server as the literal string "true" on every call.
        data.add(new BasicNameValuePair("force", "true"));
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {
                ResponseTypes.ResponseOfBenefitsList res = JsonUtil.DeserializeFromJson(paramters, ResponseTypes.ResponseOfBenefitsList.class);
                // A null res means the JSON could not be mapped to the wrapper; both that and an
                // unsuccessful wrapper go to onError.
                if (res != null && res.isSucceeded()) {
                    if (post != null) {
                        post.execute(res.getBody());
                    } else if(onError!= null){
                        onError.execute(false);
                    }
                } else {
                    if (onError != null)
                        onError.execute(false);
                }
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String error) {
                if (onError != null) {
                    onError.execute(false);
                }
            }
        }).execute(new HttpAsyncTaskModel(UrlsConsts.URL_BENEFITS_BY_IDS, data));
    }

    /**
     * Returns all benefits under the global "BenefitsTimestamp" key, fetching only when forced or
     * when GeneralBL decides the cache is stale; otherwise it answers straight from Realm on the
     * calling thread.
     */
    public static void getAllBenefits(final Context context, boolean force, final IExecutable<List<BenefitVM>> post, final IExecutable<String> onError) {
        if (force ||  GeneralBL.shouldReloadRealm(context, BenefitDM.class, "BenefitsTimestamp", CacheRefreshTime.Benefits)) {
            new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(String json) {
                    // An empty or whitespace body is treated like a failed call and answered from
                    // whatever benefits are already cached.
                    if (General.isNullOrWhiteSpace(json)) {
                        getFromCache(context, post, onError);
                        return;
                    }
                    ResponseTypes.ResponseOfBenefitsList res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfBenefitsList.class);
                    if (res != null && res.isSucceeded()) {
                        if (post != null) {
                            // The server list replaces the cached table before it is delivered,
                            // and this path runs only when a success callback exists.
                            storeToRealm(res.getBody());
                            post.execute(res.getBody());
                        }
                    } else {
                        getFromCache(context, post, onError);
                    }
                }
            }, null, onError).execute(new HttpAsyncTaskModel(UrlsConsts.URL_ALL_BENEFITS, HttpMethod.GET, null));
        } else {
            // The cached branch can deliver an empty list when nothing has been stored yet.
            if (post != null) {
                post.execute(getBenefitsVM());
            }
        }
    }

    /**
     * Delivers cached benefits only when at least one row exists; an empty cache turns into
     * onError with the general error string, so callers never get an empty list from this path.
     */
    private static void getFromCache(Context context, final IExecutable<List<BenefitVM>> post, IExecutable<String> onError) {
        List<BenefitVM> benefit = getBenefitsVM();
        if(benefit != null && benefit.size() > 0){
            if(post != null){
                post.execute(benefit);
            }
        } else if(onError != null){
            onError.execute(context.getString(R.string.error_general));
        }
    }
    /**
     * Builds a BenefitsModel from cached benefits plus cached categories; post is called without a
     * null check, so it must be non-null whenever the cache has rows.
     */
    private static void getBenefitsModelFromCache(Context context, final IExecutable<BenefitsModel> post, IExecutable<String> onError) {
        getFromCache(context, new IExecutable<List<BenefitVM>>() {
            @Override
            public void execute(List<BenefitVM> benefitVMs) {
                BenefitsModel benefitsModel = new BenefitsModel();
                benefitsModel.setBenefits(benefitVMs);
                benefitsModel.setCategories(BenefitsCategoriesBL.getCategoryBenefitsVM());
                post.execute(benefitsModel);
            }
        }, onError);
    }

    /**
     * Loads benefits and categories for one node, using a per-node cache key, e.g. nodeId "12"
     * checks and sets "BenefitsTimestamp12", so each node keeps its own freshness time.
     */
    public static void getBenefits(final Context context, boolean force, final String nodeId, final IExecutable<BenefitsModel> post, final IExecutable<String> onError) {
        if (force ||  GeneralBL.shouldReloadRealm(context, BenefitDM.class, "BenefitsTimestamp"+ nodeId, CacheRefreshTime.Benefits)) {
            // URL_BENEFITS is expected to contain one format slot that takes the node id.
            String url = String.format(UrlsConsts.URL_BENEFITS, nodeId);
            new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(String json) {
                    // Empty bodies, failed responses and transport errors (below) all fall back to
                    // the cached model, so a node that was loaded once still shows data offline.
                    if (General.isNullOrWhiteSpace(json)) {
                        getBenefitsModelFromCache(context, post, onError);
                        return;
                    }
                    ResponseTypes.ResponseOfBenefits res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfBenefits.class);
                    if (res != null && res.isSucceeded()) {
                        // The whole model is stored, which replaces the benefits table and passes
                        // the categories to BenefitsCategoriesBL, before the cache time is
                        // stamped; the timestamp is written only on success, so a failure leaves
                        // the next call still due to reload.
                        storeToRealm(res.getBody());
                        GeneralBL.setCacheTime(context, "BenefitsTimestamp"+nodeId);
                        if (post != null) {
                            post.execute(res.getBody());
                        }
                    } else {
                        getBenefitsModelFromCache(context, post, onError);
                    }
                }
            }, null, new IExecutable<String>() {
                @Override
                public void execute(String s) {
                    getBenefitsModelFromCache(context, post, onError);
                }
            }).execute(new HttpAsyncTaskModel(url, HttpMethod.GET, null));
        } else {
            // Cache is fresh: benefits and categories are read from Realm on the calling thread
            // and wrapped in a new model; nothing is delivered when post is null.
            List<BenefitVM> benefitVMs = getBenefitsVM();
            List<BenefitCategoryVM> categoryVMs = BenefitsCategoriesBL.getCategoryBenefitsVM();
            BenefitsModel benefitsModel = new BenefitsModel();
            if (post != null) {
                benefitsModel.setBenefits(benefitVMs);
                benefitsModel.setCategories(categoryVMs);
                post.execute(benefitsModel);
            }
        }
    }


    /**
     * Thin delegation; note that the loader takes force before nodeId, the reverse of this
     * method's parameter order.
     */
    public static void loadBenefitsBusinessesCategories(Context context, String nodeId, IExecutable<Boolean> onPost, boolean force) {
        new LoadBenefitsBusinessesCategories().startLoad(context, onPost, force, nodeId);
    }


    /**
     * Stores the benefit list and the category list of one model; benefits must be non-null as a
     * model, though its lists may be null.
     */
    public static void storeToRealm(BenefitsModel benefits) {
        storeToRealm(benefits.getBenefits());
        BenefitsCategoriesBL.storeToRealm(benefits.getCategories());
    }

    /**
     * A null list leaves the table unchanged, while an empty list clears it and saves nothing.
     */
    public static void storeToRealm(List<BenefitVM> benefits) {
        if (benefits != null) {
            List<BenefitDM> dms = new ArrayList<>();
            // The table is cleared before saving so benefits no longer sent by the server do not
            // stay in the cache.
            RealmUtils.clearTable(BenefitDM.class);
            for (BenefitVM benefit : benefits) {
                dms.add(convertFromVM(benefit));
            }
            RealmUtils.saveListToRealm(dms);
        }
    }

    /**
     * Copies a network benefit into a new Realm record field by field, converting plain lists into
     * Realm wrapper lists through RealmListConverter.
     */
    public static BenefitDM convertFromVM(BenefitVM vm) {
        BenefitDM benefitDM = new BenefitDM();
        benefitDM.setDescription(vm.getDescription());
        benefitDM.setBusinessLocation(vm.getBusinessLocation());
        benefitDM.setBusinessName(vm.getBusinessName());
        benefitDM.setCategories(RealmListConverter.toRealmStringList(vm.getCategories()));
        benefitDM.setCategoriesColors(RealmListConverter.toRealmStringList(vm.getCategoriesColors()));
        benefitDM.setFormattedDate(vm.getFormattedDate());
        benefitDM.setFormattedDesc(vm.getFormattedDesc());
        benefitDM.setHoursToRealize(vm.getHoursToRealize());
        benefitDM.setThumbnail1x1Image(vm.getThumbnail1x1Image());
        benefitDM.setThumbnail1x2Image(vm.getThumbnail1x2Image());
        benefitDM.setTitle(vm.getTitle());
        benefitDM.setId(vm.getId());
        benefitDM.setValidFrom(vm.getValidFrom());
        benefitDM.setValidThru(vm.getValidThru());
        benefitDM.setOwnerId(vm.getOwnerId());
        benefitDM.setIsAvailable(vm.isIsAvailable());
        benefitDM.setCouponsList(RealmListConverter.toRealmIntList(vm.getCouponsList()));
        // The view model's business id list is stored as BusinessesIds.
        benefitDM.setBusinessesIds(RealmListConverter.toRealmIntList(vm.getBusineeses()));
        benefitDM.setBusinessesNames(RealmListConverter.toRealmStringList(vm.getBusinessesNames()));
        benefitDM.setBusinessesAddress(RealmListConverter.toRealmStringList(vm.getBusinessesAddress()));
        benefitDM.setIsAllocateCoupons(vm.isAllocateCoupons());
        // Event and neighborhood are set only when present, so records without them keep the
        // record's defaults.
        if(vm.getEvent() != null) {
            benefitDM.setEvent(EventsBL.convertFromVMToEventBenefitDM(vm.getEvent()));
        }
        // Each neighborhood id is boxed in its own RInteger because a RealmList here holds Realm
        // objects, not raw ints.
        if (vm.getNeighborhood() != null && vm.getNeighborhood().size() > 0){
            RealmList<RInteger> list = new RealmList<>();
            for (int i : vm.getNeighborhood()) {
                list.add(new RInteger(i));
            }
            benefitDM.setNeighborhood(list);
        }
        benefitDM.setSubTitle(vm.getSubTitle());
        benefitDM.setCouponPerUser(vm.getCouponPerUser());
        return benefitDM;
    }

    /**
     * Reverse of convertFromVM: builds a detached view model by reading every field out of the
     * Realm record, so the result stays usable after the Realm is closed.
     */
    public static BenefitVM convertToVM(BenefitDM dm) {
        BenefitVM vm = new BenefitVM();
        vm.setDescription(dm.getDescription());
        vm.setBusinessLocation(dm.getBusinessLocation());
        vm.setBusinessName(dm.getBusinessName());
        vm.setCategories(RealmListConverter.fromRealmStringList(dm.getCategories()));
        vm.setCategoriesColors(RealmListConverter.fromRealmStringList(dm.getCategoriesColors()));
        vm.setFormattedDate(dm.getFormattedDate());
        vm.setFormattedDesc(dm.getFormattedDesc());
        vm.setHoursToRealize(dm.getHoursToRealize());
        vm.setThumbnail1x1Image(dm.getThumbnail1x1Image());
        vm.setThumbnail1x2Image(dm.getThumbnail1x2Image());
        vm.setTitle(dm.getTitle());
        vm.setId(dm.getId());
        vm.setValidFrom(dm.getValidFrom());
        vm.setValidThru(dm.getValidThru());
        vm.setOwnerId(dm.getOwnerId());
        vm.setIsAvailable(dm.isIsAvailable());
        vm.setCouponsList(RealmListConverter.fromRealmIntList(dm.getCouponsList()));
        vm.setBusineesesIds(RealmListConverter.fromRealmIntList(dm.getBusinessesIds()));
        vm.setBusinessesNames(RealmListConverter.fromRealmStringList(dm.getBusinessesNames()));
        vm.setBusinessesAddress(RealmListConverter.fromRealmStringList(dm.getBusinessesAddress()));
        vm.setIsAllocateCoupons(dm.isAllocateCoupons());
        vm.setSubTitle(dm.getSubTitle());
        vm.setCouponPerUser(dm.getCouponPerUser());
        if(dm.getEvent() != null) {
            vm.setEvent(EventsBL.convertToVM(dm.getEvent()));
        }
        // An empty neighborhood list leaves the view model's neighborhood unset rather than an
        // empty list.
        if (dm.getNeighborhood() != null && dm.getNeighborhood().size() > 0){
            List<Integer> list = new ArrayList<Integer>();
            for (RInteger i : dm.getNeighborhood()) {
                list.add(i.getInteger());
            }
            vm.setNeighborhood(list);
        }
        return vm;
    }

    /**
     * Converts every cached BenefitDM row; the cast assumes RealmUtils returns RealmResults for a
     * class query, and the loop expects a non-null result.
     */
    public static List<BenefitVM> getBenefitsVM() {
        List<BenefitVM> benefitVMs = new ArrayList<>();
        RealmResults<BenefitDM> result = (RealmResults) RealmUtils.getDmObj(BenefitDM.class);
        for (BenefitDM dm : result) {
            benefitVMs.add(convertToVM(dm));
        }
        return benefitVMs;
    }

    /**
     * Builds a view model from a full-data row; unlike the BenefitDM conversion it copies phone
     * and location but no categories, coupons or event.
     */
    private static BenefitVM convertToVM(BenefitFullDataDM dm) {
        BenefitVM vm = new BenefitVM();
        vm.setDescription(dm.getDescription());
        vm.setBusinessLocation(dm.getBusinessLocation());
        vm.setBusinessName(dm.getBusinessName());
        vm.setFormattedDate(dm.getFormattedDate());
        vm.setFormattedDesc(dm.getFormattedDesc());
        vm.setThumbnail1x1Image(dm.getThumbnail1x1Image());
        vm.setThumbnail1x2Image(dm.getThumbnail1x2Image());
        vm.setTitle(dm.getTitle());
        vm.setId(dm.getId());
        vm.setValidFrom(dm.getValidFrom());
        vm.setValidThru(dm.getValidThru());
        vm.setOwnerId(dm.getOwnerId());
        vm.setIsAvailable(dm.getIsAvailable());
        vm.setHoursToRealize(dm.getHursToRealize());
        vm.setBusinessesNames(RealmListConverter.fromRealmStringList(dm.getBusinessesNames()));
        vm.setBusinessesAddress(RealmListConverter.fromRealmStringList(dm.getBusinessesAddresses()));
        vm.setBusinessPhone(dm.getPhoneNumber());
        vm.setCouponPerUser(dm.getCouponPerUser());
        // A coordinate of exactly 0 in either axis is read as "no location", so the view model's
        // location is left unset; e.g. (32.1, 0) is skipped.
        if (dm.getLocationX() != 0d && dm.getLocationY() != 0d) {
            vm.setLocation(dm.getLocationX(), dm.getLocationY());
        }
        vm.setIsAllocateCoupons(dm.isAllocateCoupons());
        vm.setSubTitle(dm.getSubTitle());
        vm.setNeighborhood(RealmListConverter.fromRealmIntList(dm.getNeighborhood()));
        return vm;
    }

    /**
     * Converts a view model into a full-data row, the inverse of the private convertToVM;
     * location, category and business id are not copied here.
     */
    public static BenefitFullDataDM convertBenefit(BenefitVM benefit) {
        BenefitFullDataDM benefitFullData = new BenefitFullDataDM();
        benefitFullData.setDescription((benefit.getDescription()));
        benefitFullData.setBusinessLocation((benefit.getBusinessLocation()));
        benefitFullData.setBusinessName((benefit.getBusinessName()));
        benefitFullData.setFormattedDate((benefit.getFormattedDate()));
        benefitFullData.setFormattedDesc((benefit.getFormattedDesc()));
        benefitFullData.setThumbnail1x1Image((benefit.getThumbnail1x1Image()));
        benefitFullData.setThumbnail1x2Image((benefit.getThumbnail1x2Image()));
        benefitFullData.setTitle((benefit.getTitle()));
        benefitFullData.setId((benefit.getId()));
        benefitFullData.setValidFrom((benefit.getValidFrom()));
        benefitFullData.setValidThru((benefit.getValidThru()));
        benefitFullData.setOwnerId((benefit.getOwnerId()));
        benefitFullData.setIsAvailable((benefit.isIsAvailable()));
        benefitFullData.setHursToRealize((benefit.getHoursToRealize()));
        benefitFullData.setBusinessesNames((RealmListConverter.toRealmStringList(benefit.getBusinessesNames())));
        benefitFullData.setBusinessesAddresses((RealmListConverter.toRealmStringList(benefit.getBusinessesAddress())));
        benefitFullData.setIsAllocateCoupons((benefit.isAllocateCoupons()));
        benefitFullData.setPhoneNumber((benefit.getBusinessPhone()));
        benefitFullData.setSubTitle((benefit.getSubTitle()));
        benefitFullData.setNeighborhood(RealmListConverter.toRealmIntList(benefit.getNeighborhood()));
        benefitFullData.setCouponPerUser(benefit.getCouponPerUser());
        return benefitFullData;
    }

    /**
     * Maps one full-data row to a map marker model; LocationX becomes latitude and LocationY
     * longitude.
     */
    public static BenefitBusinessesVM convertToBenefitBusinessesVM(BenefitFullDataDM fullData) {
        BenefitBusinessesVM vm = new BenefitBusinessesVM();
        // Requires at least one business name: the first entry becomes the marker title, and an
        // empty list makes get(0) throw.
        vm.setBusinessName(fullData.getBusinessesNames().get(0).getString());
        vm.setBenefitDescription(fullData.getDescription());
        vm.setBenefitId(fullData.getId());
        vm.setBusinessId(fullData.getBusinessId());
        vm.setImageUrl(fullData.getThumbnail1x1Image());
        vm.setLatitude(fullData.getLocationX());
        vm.setLongitude(fullData.getLocationY());
        vm.setBenefitName(fullData.getTitle());
        vm.setPhoneNumber(fullData.getPhoneNumber());
        vm.setMapIconUrl(fullData.getMapIconUrl());
        vm.setSubTitle(fullData.getSubTitle());
        vm.setCouponPerUser(fullData.getCouponPerUser());
        return vm;
    }

    /**
     * Looks up a single cached benefit by its "Id" field and returns null when no row matches.
     */
    public static BenefitVM getBenefitsById(int benefitId) {
        BenefitDM result = (BenefitDM) RealmUtils.getSpecificDmObj(BenefitDM.class, "Id", benefitId);
        return result != null ? convertToVM(result) : null;
    }

    /**
     * Returns full-data rows whose "CategoryId" matches, as view models; a null query result gives
     * an empty list instead of null.
     */
    public static List<BenefitVM> getBenefitsVMByCategoryId(int categoryId) {
        List<BenefitVM> benefitVMs = new ArrayList<>();
        RealmResults<BenefitFullDataDM> result = (RealmResults) RealmUtils.getSpecificListDmObj(BenefitFullDataDM.class, "CategoryId", categoryId);
        if (result != null) {
            for (BenefitFullDataDM dm : result) {
                benefitVMs.add(convertToVM(dm));
            }
        }
        return benefitVMs;
    }

    /**
     * Sends the registration details as a JSON entity and hands the string body of the reply to
     * success.
     */
    public static void loadRegistrationBenefit(String birthDate, int cardType, boolean hasChildren, final Context context, final IExecutable<String> success, final IExecutable<String> fail) {
        RegistrationBenefit registrationBenefit = new RegistrationBenefit(birthDate, cardType, hasChildren);
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String json) {
                // An empty reply records a failed-registration analytics event before reporting
                // the general error; other failures do not send that event.
                if (General.isNullOrWhiteSpace(json)) {
                    UtilsConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_membership, R.string.act_register, R.string.lbl_failed);
                    if(fail!= null) {
                        fail.execute(context.getString(R.string.error_general));
                    }
                } else {
                    Response.ResponseOfString response = JsonUtil.DeserializeFromJson(json, Response.ResponseOfString.class);
                    // The body must be present and non-blank as text; success is then called
                    // without a null check, so it must be supplied.
                    if (response != null && response.getBody() != null && !General.isNullOrWhiteSpace(response.getBody().toString())) {
                        success.execute(response.getBody().toString());
                    } else if (fail != null) {
                        fail.execute(context.getString(R.string.error_general));
                    }
                }
            }
        }, null, fail).execute(new HttpAsyncTaskModel(UrlsConsts.URL_REGISTRATION_BENEFIT, JsonUtil.SerializeToJson(registrationBenefit), HttpEntities.JSON));
    }

    /**
     * Requests the download benefit for this device, formatting URL_DOWNLOAD_BENEFIT with the
     * value General.getIMEI returns for the context.
     */
    public static void loadDownloadBenefit(final Context context, final IExecutable<BurstingAd> success, final IExecutable<String> fail) {
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String json) {
                if (General.isNullOrWhiteSpace(json)) {
                    // The numbered debug logs mark which branch was taken; fail always receives
                    // null instead of a message.
                    Log.d("async", "1");
                    if(fail!= null){
                        fail.execute(null);
                    }
                } else {
                    ResponseTypes.ResponseOfBurstingAd response = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfBurstingAd.class);
                    Log.d("async", "2");
                    // The body counts as valid only when its toString is non-blank; the object
                    // itself, not its text, goes to success.
                    if (response != null && response.getBody() != null && !General.isNullOrWhiteSpace(response.getBody().toString())) {
                        Log.d("async", "4");
                        success.execute(response.getBody());
                    } else {
                        if(fail!= null) {
                            Log.d("async", "3");
                            fail.execute(null);
                        }
                    }
                }
            }
        }, null, fail).execute(new HttpAsyncTaskModel(String.format(UrlsConsts.URL_DOWNLOAD_BENEFIT, General.getIMEI(context)), null));
    }



    /**
     * Queries full-data rows by "neighborhoodId", passing the requested id together with 0 to
     * RealmUtils, and maps each row to a marker; unlike the location query, the result is not
     * spread apart.
     */
    public static List<BenefitBusinessesVM> getBenefitsVMByNeighborhoodId(int neighborhoodId) {
        List<BenefitBusinessesVM> benefitVMs = new ArrayList<>();
        RealmResults<BenefitFullDataDM> result = (RealmResults) RealmUtils.getSpecificListDmObj(BenefitFullDataDM.class, "neighborhoodId", new int[]{neighborhoodId, 0});
        if (result != null) {
            for (BenefitFullDataDM dm : result) {
                benefitVMs.add(convertToBenefitBusinessesVM(dm));
            }
        }
        return benefitVMs;
    }

    /**
     * Builds map markers from every full-data row that has both coordinates non-zero, then spreads
     * apart markers that compare equal.
     */
    public static List<BenefitBusinessesVM> getBenefitsVMByLocation(double latitude, double longitude) {
        List<BenefitBusinessesVM> benefitVMs = new ArrayList<>();
        RealmResults<BenefitFullDataDM> result = (RealmResults) RealmUtils.getDmObj(BenefitFullDataDM.class);
        if (result != null) {
            for (BenefitFullDataDM dm : result) {
                if (dm.getLocationX() != 0d && dm.getLocationY() != 0d) {
                    benefitVMs.add(convertToBenefitBusinessesVM(dm));
                }
            }
        }
        return preventDuplicated(benefitVMs);
    }


    /**
     * Plain Euclidean distance in the units of the arguments, with the boundary inclusive; e.g.
     * (0,0) to (3,4) is 5, so a range of 5 gives true and 4 gives false.
     */
    public static boolean isInRadius(double x1, double y1, double x2, double y2, int range) {
        boolean inRange = true;
        if (Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2)) > range) {
            inRange = false;
        }
        return inRange;
    }

    // Shifts the visible position of points that share a location so each one stays distinct on the map
    private static List<BenefitBusinessesVM>preventDuplicated (List<BenefitBusinessesVM> benefitVMs){
        // Visible coordinates start as the real ones; only the visible pair is moved, the real
        // latitude and longitude stay intact.
        for (BenefitBusinessesVM vm : benefitVMs) {
            vm.setVisibleLatitude(vm.getLatitude());
            vm.setVisibleLongitude(vm.getLongitude());
        }
        List<BenefitBusinessesVM>duplicates = new ArrayList<>();
        // Equality and hashing come from BenefitBusinessesVM; the first of each equal group enters
        // the set and later ones are queued as duplicates.
        Set<BenefitBusinessesVM> set = new HashSet<>();
        for (BenefitBusinessesVM c : benefitVMs) {
            if (!set.add(c)) {
                duplicates.add(c);
            }
        }
        // Each duplicate is nudged in a widening spiral until the set accepts it, and each probe
        // only changes the visible coordinates, so whether a probe succeeds depends on
        // BenefitBusinessesVM's equals and hashCode.
        for (BenefitBusinessesVM point : duplicates) {
            // First pass from (lat A, lon L): lon L+0.0001, then L-0.0001, then lat A+0.0001, then
            // A-0.0001, each followed by an add attempt, the last one being the loop condition.
            double verySmallValue = 0.0001;
            while (!set.add(point)) {
                point.setVisibleLongitude(point.getVisibleLongitude() + verySmallValue);
                if (set.add(point)) {
                    break;
                }
                point.setVisibleLongitude(point.getVisibleLongitude() - 2* verySmallValue);
                if (set.add(point)) {
                    break;
                }
                point.setVisibleLatitude(point.getVisibleLatitude() + verySmallValue);
                if (set.add(point)) {
                    break;
                }
                point.setVisibleLatitude(point.getVisibleLatitude() - 2* verySmallValue);
                // The step then grows by 0.0001 and flips sign, so the second pass starts with a
                // step of -0.0002 from the last position.
                verySmallValue += 0.0001;
                verySmallValue*=-1;
            }
        }
        // The list is rebuilt from the HashSet, so the returned order is the set's iteration
        // order, not the input order.
        List<BenefitBusinessesVM> list = new ArrayList<>(set);
        return list;
    }

    /**
     * Returns cached benefits that list the given neighborhood, opening its own Realm instance and
     * closing it before returning.
     */
    public static List<BenefitVM> getBenefitsByNeighborhood(int userNeighborhoodId) {
        List<BenefitVM> benefitVMs = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        // The query keeps only records whose Neighborhood list is non-empty; the loop then checks
        // each id.
        RealmResults<BenefitDM> result = realm
                                              .where(BenefitDM.class)
                                              .not()
                                              .isEmpty("Neighborhood")
                                              .findAll();
        if (result != null) {
            for (BenefitDM dm : result) {
                 if (dm.getNeighborhood() != null && dm.getNeighborhood().size() > 0){
                     for (RInteger neighborhood : dm.getNeighborhood()) {
                         // A benefit is added once per matching entry, so a record listing the
                         // same neighborhood twice appears twice.
                         if (neighborhood.getInteger() - userNeighborhoodId == 0) {
                             benefitVMs.add(convertToVM(dm));
                         }
                     }
                 }
            }
        }
        // Closing is safe for the result because convertToVM has already copied every value into
        // plain objects.
        realm.close();
        return benefitVMs;
    }

    /**
     * Map markers for one neighborhood, built from full-data rows and spread apart like the
     * location query.
     */
    public static List<BenefitBusinessesVM> getBenefitsBusinessByNeighborhood(int userNeighborhoodId) {
        List<BenefitBusinessesVM> benefitVMs = new ArrayList<>();
        RealmResults<BenefitFullDataDM> result = (RealmResults) RealmUtils.getDmObj(BenefitFullDataDM.class);
        if (result != null) {
            for (BenefitFullDataDM dm : result) {
                 // Only the business rows (category 0) have a place on the map.
                 if (dm.getCategoryId() == 0 && dm.getNeighborhood() != null && dm.getNeighborhood().size() > 0){
                     for (RInteger neighborhood : dm.getNeighborhood()) {
                         // As in getBenefitsByNeighborhood, a repeated neighborhood id adds the
                         // same row more than once, and preventDuplicated then shifts the extra
                         // copies.
                         if (neighborhood.getInteger() - userNeighborhoodId == 0) {
                             benefitVMs.add(convertToBenefitBusinessesVM(dm));
                         }
                     }
                 }
            }
        }
        // Equal markers, including repeats from the loop above, are kept and moved to distinct
        // visible positions rather than dropped.
        return preventDuplicated(benefitVMs);
    }
}
