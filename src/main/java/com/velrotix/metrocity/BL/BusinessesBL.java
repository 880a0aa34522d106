/*
 * Keeps the locally stored business list in step with the server and serves it as view models.
 * loadBusinesses either returns the stored rows or fetches; on a successful reply storeToRealm
 * replaces the table and the "BusinessesTimestamp" cache time is set. On a failed reply or a
 * transport error it falls back to the rows already stored, read through getBusinesses. The two
 * convertFromVM overloads map between view and data models, splitting the coordinate into X, Y and
 * a geo-location name when storing and rebuilding it when reading.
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
import com.velrotix.metrocity.models.DM.BusinessDM;
import com.velrotix.metrocity.models.VM.BusinessVM;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;

import java.util.ArrayList;
import java.util.List;

public class BusinessesBL {


    //                          -----------------------------     Networking ------------------------------------------
    public static void loadBusinesses(final Context context, boolean force, final IExecutable<List<BusinessVM>> post, final IExecutable<String> onError){

        // check if need to reload data
        if(force || GeneralBL.shouldReloadRealm(context, BusinessDM.class, "BusinessesTimestamp", CacheRefreshTime.Businesses)) {
            new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(String json) {
                    // A blank reply calls neither post nor onError.
                    if (!General.isNullOrWhiteSpace(json)) {
                        // The cache time is set only after a successful reply is stored.
                        ResponseTypes.ResponseOfBusinessesList res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfBusinessesList.class);

                        if (res != null && res.isSucceeded()) {
                            // Storing comes before post, so later reads from Realm match the list
                            // post receives.
                            storeToRealm(res.getBody());
                            GeneralBL.setCacheTime(context, "BusinessesTimestamp");

                            if (post != null)
                                post.execute(res.getBody());

                        } else {
                            // A reply that fails to parse or reports failure does not touch the
                            // table and serves the rows already stored instead of raising an
                            // error.
                            List<BusinessVM> business = getBusinesses();
                            if (business != null) {
                                if (post != null)
                                    post.execute(business);
                            } else {
                                if (onError != null)
                                    onError.execute("");
                            }
                        }
                    }
                }
            }, null, new IExecutable<String>() {
                // Transport failures take the same fallback as a failed reply; the task's error
                // text is not passed on.
                @Override
                public void execute(String obj) {
                    List<BusinessVM> business = getBusinesses();
                    if (business != null) {
                        if (post != null)
                            post.execute(business);
                    } else {
                        if (onError != null)
                            onError.execute("");
                    }

                }
            }).execute(new HttpAsyncTaskModel(UrlsConsts.URL_BUSINESSES, HttpMethod.GET, null));
        }
        else
            if(post != null)
                post.execute(getBusinesses());
    }

    public static BusinessDM convertFromVM(BusinessVM vm) {
        BusinessDM dm = new BusinessDM();

        dm.setId(vm.getId());
        dm.setName(vm.getName());
        dm.setAddress(vm.getAddress());
        dm.setImageUrl(vm.getImageUrl());
        dm.setNeighborhood(vm.getNeighborhood());
        dm.setPhoneNumber(vm.getPhoneNumber());
        // Without a coordinate, X, Y and the geo-location name are not set on the new row.
        if(vm.getCoordinate()!= null) {
            // Latitude is stored in X and longitude in Y; the reverse conversion relies on this
            // order.
            dm.setX(vm.getCoordinate().getLatitude());
            dm.setY(vm.getCoordinate().getLongtitude());
            dm.setGeoLocationName(vm.getCoordinate().getName());
        }
        return dm;
    }

    /**
     * This overload is chosen by its BusinessDM argument and maps a stored row back to a view
     * model.
     */
    public static BusinessVM convertFromVM(BusinessDM dm) {
        BusinessVM vm = new BusinessVM();

        vm.setId(dm.getId());
        vm.setName(dm.getName());
        vm.setAddress(dm.getAddress());
        vm.setNeighborhood(dm.getNeighborhood());
        vm.setImageUrl(dm.getImageUrl());
        // Rebuilds the coordinate from the name, X as latitude and Y as longitude, undoing the
        // split made when storing.
        vm.setCoordinate(dm.getGeoLocationName(), dm.getX(), dm.getY());
        vm.setPhoneNumber(dm.getPhoneNumber());

        return vm;
    }
    //                          -----------------------------  Realm -------------------------------------------

    public static void storeToRealm(List<BusinessVM> businesses) {

        List<BusinessDM> dms = new ArrayList<>();
        // businesses must not be null; iterating a null list throws before the table is cleared.
        for (BusinessVM vm : businesses)
            dms.add(convertFromVM(vm));

        // Clearing first makes the save a full replacement, so businesses absent from the new list
        // are removed.
        RealmUtils.clearTable(BusinessDM.class);

        RealmUtils.saveListToRealm(dms);
    }
    public static List<BusinessVM> getBusinesses() {

        List<BusinessVM> vms = new ArrayList<>();
        // Each stored row becomes a new view model; with no stored rows the result is an empty
        // list.
        List<BusinessDM> dms = (List) RealmUtils.getDmObj(BusinessDM.class);
        for (BusinessDM dm : dms)
            vms.add(convertFromVM(dm));

        return vms;
    }

    public static BusinessVM getBusinessById(Integer businessId) {

        // Looks the row up by its "Id" field; when no row matches, the method returns null.
        BusinessDM dm = (BusinessDM)RealmUtils.getSpecificDmObj(BusinessDM.class, "Id", businessId);

        return dm != null ? convertFromVM(dm) : null;
    }




}
