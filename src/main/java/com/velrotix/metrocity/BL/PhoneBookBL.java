/*
 * Loads phone-book entries for a numeric node, from Realm while the cache is fresh or from the
 * server otherwise. The freshness check filters PhonebookDM rows by the "nodeId" field and uses a
 * per-node timestamp key. Fetched entries are tagged with the node id, converted to PhonebookDM,
 * written through updateListToRealmByNodeId, and only then stamped. A null response or a network
 * failure falls back to the cached entries. None of these paths calls onError, so callers see
 * problems only as cached or empty lists.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.enums.CacheRefreshTime;
import com.velrotix.metrocity.models.DM.GeoLocationDM;
import com.velrotix.metrocity.models.DM.PhonebookDM;
import com.velrotix.metrocity.models.VM.GeoLocation;
import com.velrotix.metrocity.models.VM.PhonebookList;
import com.velrotix.metrocity.models.VM.PhonebookVM;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;

import java.util.ArrayList;
import java.util.List;

public class PhoneBookBL {



    public static void loadPhoneBook(final Context context, boolean forceRefresh, final int nodeId, final IExecutable<List<PhonebookVM>> onPost, final IExecutable<String> onError) {

        // forceRefresh skips the freshness check entirely. For example, node 7 uses the key
        // "PhonebookTimestamp7".
        if (!forceRefresh && !GeneralBL.shouldReloadRealm(context, PhonebookDM.class, "nodeId", nodeId, "PhonebookTimestamp" + nodeId, CacheRefreshTime.Phonebook)) {

            if (onPost != null)
                onPost.execute(getPhoneBooks(nodeId));

        } else {

            // The numeric node id is formatted into URL_MY_CITY_PHONEBOOK to build the request
            // address.
            String url = String.format(UrlsConsts.URL_MY_CITY_PHONEBOOK, nodeId);

            HttpAsyncTask task = new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(final String json) {

                    // The time is stamped only once the response is read and stored.
                    ResponseTypes.ResponseOfPhonebook res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfPhonebook.class);

                    if (res != null) {
                        PhonebookList phonebookList = res.getBody();

                        // storeToRealm sets the node id on each view model in place, so the list
                        // passed to onPost carries it as well.
                        storeToRealm(phonebookList.getItems(), nodeId);
                        GeneralBL.setCacheTime(context, "PhonebookTimestamp" + nodeId);

                        if (onPost != null)
                            onPost.execute(phonebookList.getItems());
                    } else {
                        // An unreadable response serves whatever is cached for the node and leaves
                        // the timestamp unchanged.
                        if (onPost != null)
                            onPost.execute(getPhoneBooks(nodeId));
                    }



                }
            }, null, new IExecutable<String>() {
                @Override
                public void execute(String paramters) {
                     // on network failure fall back to the cached phone book
                     getFroCache(nodeId, onPost, onError);
                }
            });

            task.execute(new HttpAsyncTaskModel(url, HttpMethod.GET, null));
        }


    }

    /**
     * getPhoneBooks returns a list even when nothing is cached, so onPost normally receives the
     * cached entries, which may be an empty list.
     */
    private static void getFroCache(int nodeId, IExecutable<List<PhonebookVM>> onPost, IExecutable<String> onError) {

        List<PhonebookVM> phonebook = getPhoneBooks(nodeId);
        if ( phonebook != null && onPost != null) {
            onPost.execute(phonebook );
        } else if (onPost != null)
            onPost.execute(new ArrayList<PhonebookVM>());
    }

    /**
     * Fax and phone lists go through RealmListConverter. The department is split into key and
     * value columns, so getDepartment must not return null. The location is copied only when
     * present.
     */
    public static PhonebookDM convertFromVM(PhonebookVM vm) {
        PhonebookDM dm = new PhonebookDM();

        dm.setAddress(vm.getAddress());
        dm.setDescription(vm.getDescription());
        dm.seteMail(vm.geteMail());
        dm.setFax(RealmListConverter.toRealmStringList(vm.getFax()));
        dm.setFirstname(vm.getFirstname());
        dm.setFullName(vm.getFullName());
        dm.setLastname(vm.getLastname());
        dm.setPhones(RealmListConverter.toRealmStringList(vm.getPhones()));
        dm.setPrefix(vm.getPrefix());
        dm.setWorkingHours(vm.getWorkingHours());
        dm.setKey(vm.getDepartment().getKey());
        dm.setValue(vm.getDepartment().getValue());
        dm.setNodeId(vm.getNodeId());

        if (vm.getGeoLocation() != null) {
            GeoLocationDM geoLocationDM = new GeoLocationDM();
            geoLocationDM.setLatitude(vm.getGeoLocation().getLatitude());
            geoLocationDM.setLongtitude(vm.getGeoLocation().getLongtitude());
            geoLocationDM.setName(vm.getGeoLocation().getName());
            geoLocationDM.setZoom(vm.getGeoLocation().getZoom());
            dm.setGeoLocation(geoLocationDM);
        }

        return dm;
    }

    /**
     * The department is rebuilt from the stored key and value. A row without a location leaves the
     * view model's location unset.
     */
    public static PhonebookVM convertToVM(PhonebookDM dm) {
        PhonebookVM vm = new PhonebookVM();

        vm.setAddress(dm.getAddress());
        vm.setDescription(dm.getDescription());
        vm.seteMail(dm.geteMail());
        vm.setFax(RealmListConverter.fromRealmStringList(dm.getFax()));
        vm.setFirstname(dm.getFirstname());
        vm.setFullName(dm.getFullName());
        vm.setLastname(dm.getLastname());
        vm.setPhones(RealmListConverter.fromRealmStringList(dm.getPhones()));
        vm.setPrefix(dm.getPrefix());
        vm.setWorkingHours(dm.getWorkingHours());
        vm.setDepartment(dm.getKey(), dm.getValue());
        vm.setNodeId(dm.getNodeId());

        if (dm.getGeoLocation() != null) {
            GeoLocation geoLocation = new GeoLocation();
            geoLocation.setLatitude(dm.getGeoLocation().getLatitude());
            geoLocation.setLongtitude(dm.getGeoLocation().getLongtitude());
            geoLocation.setName(dm.getGeoLocation().getName());
            geoLocation.setZoom(dm.getGeoLocation().getZoom());
            vm.setGeoLocation(geoLocation);
        }

        return vm;

    }

    /**
     * Every entry is tagged with the given node id before conversion, overriding any node id the
     * server sent.
     */
    public static void storeToRealm(List<PhonebookVM> vms, int nodeId) {

        List<PhonebookDM> dms = new ArrayList<>();

        for (PhonebookVM vm : vms) {
            vm.setNodeId(nodeId);
            dms.add(convertFromVM(vm));
        }

        // Passes the converted rows together with the field name and node id to RealmUtils in a
        // single call.
        RealmUtils.updateListToRealmByNodeId(PhonebookDM.class, dms, "nodeId", nodeId);

    }

    public static List<PhonebookVM> getPhoneBooks(int nodeId)  {
        // A null query result gives an empty list, so callers never receive null.
        List<PhonebookDM> dms = (List<PhonebookDM>) RealmUtils.getDmObj(PhonebookDM.class, "nodeId", nodeId);
        List<PhonebookVM> vms = new ArrayList<>();

        if (dms != null) {
            for (PhonebookDM dm : dms) {
                vms.add(convertToVM(dm));
            }
        }


        return vms;

    }
}
