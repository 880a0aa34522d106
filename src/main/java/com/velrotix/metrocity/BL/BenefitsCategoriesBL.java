/*
 * Loads benefit categories from the local Realm table or from the server and keeps the two in
 * step. getCategories chooses by the force flag or GeneralBL's staleness check; a fetched reply
 * goes through storeToRealm, which converts each view model with convertFromVM and replaces the
 * whole table, and then the "BenefitsCategoriesTimestamp" cache time is set. Reads go the other
 * way: getCategoryBenefitsVM and getCategory turn stored rows back into view models with
 * convertToVM. The timestamp key must be the same string in the staleness check and in
 * setCacheTime, or the cache window never closes.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.enums.CacheRefreshTime;
import com.velrotix.metrocity.models.DM.BenefitCategoryDM;
import com.velrotix.metrocity.models.VM.BenefitCategoryVM;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class BenefitsCategoriesBL {



    public static void getCategories(Context context, boolean force, IExecutable<List<BenefitCategoryVM>> post, IExecutable<String> onError){

        // When force is false and the check reports fresh data, no request is made and post
        // receives the stored rows at once, on the caller's thread.
        if(force || GeneralBL.shouldReloadRealm(context, BenefitCategoryDM.class, "BenefitsCategoriesTimestamp", CacheRefreshTime.BenefitsCategories)) {

            // onError is also given to the task as its failure callback, so transport errors reach
            // the caller directly with no fallback to stored rows.
            new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(String json) {
                    // A blank reply calls neither post nor onError.
                    if(!General.isNullOrWhiteSpace(json)) {
                        // The cache time is set only after a successful reply is stored.
                        ResponseTypes.ResponseOfBenefitCategoriesList res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfBenefitCategoriesList.class);
                        if (res != null && res.isSucceeded()) {
                            // Storing before calling post means later reads from Realm return the
                            // same list that post receives.
                            storeToRealm(res.getBody());
                            GeneralBL.setCacheTime(context, "BenefitsCategoriesTimestamp");
                            if (post != null)
                                post.execute(res.getBody());
                        } else if (onError != null) {
                            // A reply that fails to parse or reports failure leaves the stored
                            // table untouched and sends an empty message.
                            onError.execute("");
                        }
                    }
                }
            }, null, onError).execute(new HttpAsyncTaskModel(UrlsConsts.URL_BENEFITS_CATEGORY, HttpMethod.GET, null));
        }
        else
            if(post != null)
                post.execute(getCategoryBenefitsVM());

    }

    /**
     * Copies the same five fields that convertToVM copies back, so a round trip keeps color, icon
     * URL, id, name and map icon URL.
     */
    public static BenefitCategoryDM convertFromVM(BenefitCategoryVM categoryVM){
        BenefitCategoryDM category = new BenefitCategoryDM();
        category.setColor(categoryVM.getColor());
        category.setIconUrl(categoryVM.getIconUrl());
        category.setId(categoryVM.getId());
        category.setName(categoryVM.getName());
        category.setMapIconUrl(categoryVM.getMapIconUrl());
        return category;
    }

    public static BenefitCategoryVM convertToVM(BenefitCategoryDM dm) {
        BenefitCategoryVM vm = new BenefitCategoryVM();
        vm.setColor(dm.getColor());
        vm.setIconUrl(dm.getIconUrl());
        vm.setId(dm.getId());
        vm.setName(dm.getName());
        vm.setMapIconUrl(dm.getMapIconUrl());
        return vm;
    }

    public static List<BenefitCategoryVM> getCategoryBenefitsVM(){
        List<BenefitCategoryVM> benefitCategoryVMs = new ArrayList<>();
        // The Realm query result is cast to RealmResults, and each stored row is converted in
        // query order.
        RealmResults<BenefitCategoryDM> result = (RealmResults)RealmUtils.getDmObj(BenefitCategoryDM.class);
        for (BenefitCategoryDM dm : result) {
            benefitCategoryVMs.add(BenefitsCategoriesBL.convertToVM(dm));
        }
        return benefitCategoryVMs;
    }

    public static BenefitCategoryVM getCategory(int categoryId){
        // Looks the row up by its "Id" field; when no row matches, the method returns null instead
        // of a view model.
        BenefitCategoryDM benefitCategory = (BenefitCategoryDM)RealmUtils.getSpecificDmObj(BenefitCategoryDM.class, "Id", categoryId);
        return (benefitCategory != null ? convertToVM(benefitCategory) : null);
    }


    public static void storeToRealm(List<BenefitCategoryVM> benefitsCategory) {

        List<BenefitCategoryDM> dms = new ArrayList<>();

        // A null list leaves the table as it is, while an empty list clears it and saves nothing.
        if(benefitsCategory != null) {
            for (BenefitCategoryVM vm : benefitsCategory) {
                dms.add(convertFromVM(vm));
            }
            // Clearing before saving replaces the table, so categories missing from the new list
            // do not remain.
            RealmUtils.clearTable(BenefitCategoryDM.class);
            RealmUtils.saveListToRealm(dms);
        }
    }
}
