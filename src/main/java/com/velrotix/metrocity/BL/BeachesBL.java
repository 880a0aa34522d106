/*
 * Supplies a node's beach and sea-condition data, either from the local Realm store or from the
 * server. loadBeaches chooses between the two by a per-node cache timestamp. A fresh response is
 * mapped from view models into Realm data models, saved and stamped, then read back through
 * getBeaches, so callers get the stored form on every path. The private converters mirror each
 * other field by field across three levels: the beaches summary, each beach, and its optional geo
 * location. The stored summary is tagged with the node id, which is the key getBeaches searches
 * on.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.R;
import com.velrotix.metrocity.enums.CacheRefreshTime;
import com.velrotix.metrocity.models.DM.BeachDM;
import com.velrotix.metrocity.models.DM.BeachesDM;
import com.velrotix.metrocity.models.DM.RealmObjects.BeachGeoLocationDM;
import com.velrotix.metrocity.models.VM.BeachGeoLocation;
import com.velrotix.metrocity.models.VM.BeachVM;
import com.velrotix.metrocity.models.VM.BeachesVM;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class BeachesBL {


    /**
     * When force is false and GeneralBL.shouldReloadRealm reports no reload due for key
     * "BeachesTimestamp"+nodeId, onPost gets the cached data without a request; otherwise a GET
     * goes to URL_BEACHES formatted with nodeId. For nodeId 7 that is key "BeachesTimestamp7" and
     * the URL filled with 7. The cached result can be null when nothing was ever stored for the
     * node.
     */
    public static void loadBeaches(final Context context, final int nodeId, Boolean force, final IExecutable<BeachesVM> onPost, final IExecutable<String> onError) {
        if (!force && !GeneralBL.shouldReloadRealm(context, BeachesDM.class, "BeachesTimestamp"+nodeId, CacheRefreshTime.Beaches)) {
            if (onPost != null) {
                onPost.execute(getBeaches(nodeId));
            }
        } else {
            new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(String json) {
                    // The timestamp is set only once the body is parsed and stored, so a response
                    // that fails to parse leaves the node due for another load.
                    ResponseTypes.ResponseOfBeaches res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfBeaches.class);
                    // A null parse result takes the error branch; the general alert is shown only
                    // when onError was supplied, so with no onError nothing is shown or called.
                    if(res != null ) {
                        // A response whose body is null stores nothing, yet the timestamp below is
                        // still set and onPost receives whatever was cached for the node before,
                        // possibly null.
                        storeToRealm(res.getBody(), nodeId);
                        GeneralBL.setCacheTime(context, "BeachesTimestamp"+nodeId);
                        if (onPost != null) {
                            onPost.execute(getBeaches(nodeId));
                        }
                    } else {
                        if (onError != null) {
                            AlertsUtil.showAlert(context, context.getString(R.string.error_general), null);
                            onError.execute(context.getString(R.string.error_general));
                        }
                    }
                }
            }, null, new IExecutable<String>() {
                // On transport failure, after the general alert, data cached earlier for the node
                // is preferred over an error, so onError runs only when nothing is cached.
                @Override
                public void execute(String s) {
                    AlertsUtil.showAlert(context, context.getString(R.string.error_general), null);
                    BeachesVM beaches = getBeaches(nodeId);
                    if (beaches != null) {
                        if (onPost != null) onPost.execute(beaches);
                    } else if (onError != null) {
                        onError.execute(s);
                    }
                }
            }).execute(new HttpAsyncTaskModel(String.format(UrlsConsts.URL_BEACHES, nodeId), HttpMethod.GET, null));
        }
    }
    /**
     * Maps the response into one BeachesDM tagged with nodeId and saves it; a null input is
     * ignored.
     */
    public static void storeToRealm(BeachesVM beaches, int nodeId) {
        if (beaches != null) {
            RealmUtils.saveObjectToRealm(toDM(beaches, nodeId));
        }
    }

    /**
     * Looks up stored summaries whose parentId equals nodeId and converts only the first; null
     * when none is found.
     */
    public static BeachesVM getBeaches(int nodeId) {
        List<BeachesDM> dms = RealmUtils.getDmObj(BeachesDM.class, "parentId", nodeId);
        return (dms != null && dms.size() > 0) ? fromDM(dms.get(0)) : null;
    }
    /**
     * The image list goes through RealmUtils.listFromRList and the geo location through toVM,
     * which keeps a missing location as null.
     */
    private static BeachVM fromDM(BeachDM dm) {
        BeachVM vm = new BeachVM();
        vm.setAvaliableParkingSpots(dm.getAvaliableParkingSpots());
        vm.setFlagType(dm.getFlagType());
        vm.setName(dm.getName());
        vm.setWorkingHoursMen(dm.getWorkingHoursMen());
        vm.setDescription(dm.getDescription());
        vm.setImages(RealmUtils.listFromRList(dm.getImages()));
        vm.setGeoLocation(toVM(dm.getGeoLocation()));
        vm.setLocation(dm.getLocation());
        vm.setInfo(dm.getInfo());
        vm.setWorkingHoursWomen(dm.getWorkingHoursWomen());
        vm.setSegregated(dm.isSegregated());
        vm.setJellyfishHazard(dm.isJellyfishHazard());
        vm.setParking(dm.isParking());
        vm.setAccessible(dm.isAccessible());
        vm.setWiFi(dm.isWiFi());
        vm.setKiosks(dm.isKiosks());
        vm.setBlueFlag(dm.isBlueFlag());
        vm.setParasol(dm.isParasol());
        vm.setPhoneNumber(dm.getPhoneNumber());
        return vm;
    }

    /**
     * Inverse of the beach mapping above; both must list the same fields, or a field copied by
     * only one of them is lost on the round trip through Realm.
     */
    private static BeachDM toDM(BeachVM vm) {
        BeachDM dm = new BeachDM();
        dm.setAvaliableParkingSpots(vm.getAvaliableParkingSpots());
        dm.setFlagType(vm.getFlagType());
        dm.setName(vm.getName());
        dm.setWorkingHoursMen(vm.getWorkingHoursMen());
        dm.setDescription(vm.getDescription());
        dm.setImages(RealmUtils.listToRList(vm.getImages()));
        dm.setGeoLocation(toDM(vm.getGeoLocation()));
        dm.setLocation(vm.getLocation());
        dm.setInfo(vm.getInfo());
        dm.setWorkingHoursWomen(vm.getWorkingHoursWomen());
        dm.setSegregated(vm.isSegregated());
        dm.setJellyfishHazard(vm.isJellyfishHazard());
        dm.setParking(vm.isParking());
        dm.setAccessible(vm.isAccessible());
        dm.setWiFi(vm.isWiFi());
        dm.setKiosks(vm.isKiosks());
        dm.setBlueFlag(vm.isBlueFlag());
        dm.setParasol(vm.isParasol());
        dm.setPhoneNumber(vm.getPhoneNumber());
        return dm;
    }

    /**
     * Null in gives null out, so a beach without a location is stored without one; toVM below
     * follows the same rule.
     */
    private static BeachGeoLocationDM toDM(BeachGeoLocation geoLocation) {
        BeachGeoLocationDM dm =  (geoLocation != null) ? new BeachGeoLocationDM() : null;
        if ( dm != null) {
            dm.setFormat(geoLocation.getFormat());
            dm.setIcon(geoLocation.getIcon());
            dm.setLatitude(geoLocation.getLatitude());
            dm.setLongitude(geoLocation.getLongitude());
            dm.setZoom(geoLocation.getZoom());
        }
        return dm;
    }
    private static BeachGeoLocation toVM(BeachGeoLocationDM geoLocation) {
        BeachGeoLocation location = (geoLocation != null) ? new BeachGeoLocation() : null;
        if ( location != null) {
            location.setFormat(geoLocation.getFormat());
            location.setIcon(geoLocation.getIcon());
            location.setLatitude(geoLocation.getLatitude());
            location.setLongitude(geoLocation.getLongitude());
            location.setZoom(geoLocation.getZoom());
        }
        return location;
    }
    /**
     * The parentId set here is what getBeaches later searches on. Beaches are converted one by one
     * in list order into a RealmList, so they are saved together with the summary.
     */
    private static BeachesDM toDM(BeachesVM vm, int nodeId) {
        BeachesDM dm = new BeachesDM();
        dm.setLocationId(vm.getLocationId());
        dm.setLastUpdateDate(vm.getLastUpdateDate());
        dm.setWaterTemperature(vm.getWaterTemperature());
        dm.setWindSpeed(vm.getWindSpeed());
        dm.setWindDirection(vm.getWindDirection());
        dm.setSeaStatus(vm.getSeaStatus());
        dm.setWavesHeight(vm.getWavesHeight());
        dm.setParentId(nodeId);


        RealmList<BeachDM> beachDMs = new RealmList<>();
        for (BeachVM beachVM : vm.getBeaches()) {
            beachDMs.add(toDM(beachVM));
        }

        dm.setBeaches(beachDMs);

        return dm;
    }

    /**
     * Rebuilds the summary and its beaches in stored order into an ArrayList of view models.
     */
    private static BeachesVM fromDM(BeachesDM dm) {
        BeachesVM vm = new BeachesVM();
        vm.setLocationId(dm.getLocationId());
        vm.setLastUpdateDate(dm.getLastUpdateDate());
        vm.setWaterTemperature(dm.getWaterTemperature());
        vm.setWindSpeed(dm.getWindSpeed());
        vm.setWindDirection(dm.getWindDirection());
        vm.setSeaStatus(dm.getSeaStatus());
        vm.setWavesHeight(dm.getWavesHeight());

        List<BeachVM> beachVMs = new ArrayList<>();
        for (BeachDM beachDM : dm.getBeaches()) {
            beachVMs.add(fromDM(beachDM));
        }
        vm.setBeaches(beachVMs);
        return vm;
    }



}
