/*
 * Keeps the hobby list in the Realm HobbyDM table and returns it as HobbyVM objects. loadHobbies
 * fetches URL_HOBBIES when GeneralBL.shouldReloadRealm asks for it, either because the table is
 * empty or because the connection is up and the "HobbiesItemsTimestamp" stamp is missing or old
 * enough; otherwise it reads the table. A response that does not parse, or a failed request, is
 * answered from the table, with onError only when the table is empty. storeToRealm replaces the
 * whole table, and the converters map only id and name.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.R;
import com.velrotix.metrocity.enums.CacheRefreshTime;
import com.velrotix.metrocity.models.DM.HobbyDM;
import com.velrotix.metrocity.models.VM.HobbyVM;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;

import java.util.ArrayList;
import java.util.List;

public class HobbyBL {

    public static void loadHobbies(Context context, final IExecutable<List<HobbyVM>> onPost, IExecutable<String> onError){

        if(GeneralBL.shouldReloadRealm(context, HobbyDM.class,"HobbiesItemsTimestamp", CacheRefreshTime.Interests)) {
            HttpAsyncTask getHobbyTask = new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(String response) {

                    ResponseTypes.ResponseOfHobbyVMList res = JsonUtil.DeserializeFromJson(response, ResponseTypes.ResponseOfHobbyVMList.class);
                    if (res == null) {
                        getFromCache(context, onPost, onError);
                        return;
                    }
                    // The timestamp is set after parsing, so any parsed response counts as fresh for
                    // three days.
                    GeneralBL.setCacheTime(context, "HobbiesItemsTimestamp");
                    // onPost receives the parsed body itself, not the rows read back from Realm; a
                    // null body leaves the stored rows untouched.
                    storeToRealm((List) res.getBody());
                    if (onPost != null)
                        onPost.execute(res.getBody());
                }
            }, null, new IExecutable<String>() {
                @Override
                public void execute(String paramters) {

                    // A transport failure is answered with the stored hobbies when there are any.
                    getFromCache(context, onPost,onError);
                }
            });

            getHobbyTask.execute(new HttpAsyncTaskModel(UrlsConsts.URL_HOBBIES, HttpMethod.GET, null));
        }
        else
        {
            List<HobbyVM> hobbyVMV = getHobby() ;
            if (onPost != null)
                onPost.execute(hobbyVMV);
        }
    }

    private static void getFromCache(Context context, IExecutable<List<HobbyVM>> onPost, IExecutable<String> onError) {

        List<HobbyVM> eventVMS = getHobby();
        if (eventVMS == null || eventVMS.size() <=0) {
            if (onError != null) {
                onError.execute(context.getString(R.string.error_general));
            }
        } else if (onPost != null) {
            onPost.execute(getHobby());
        }
    }

    /**
     * Only id and name are copied, in both directions.
     */
    public static HobbyVM convertFromDM(HobbyDM dm)
    {
        return new HobbyVM(dm.getId(), dm.getName());
    }

    public static HobbyDM convertToDM(HobbyVM dm)
    {
        return new HobbyDM(dm.getId(), dm.getName());
    }

    public static List<HobbyVM> getKeyVals(){
        List<HobbyVM> result = new ArrayList<>();
        List<HobbyDM> hobbyDMV = (List) RealmUtils.getDmObj(HobbyDM.class);
        for (HobbyDM hobbyDM:hobbyDMV ) {
            result.add(convertFromDM(hobbyDM));
        }
        return result;
    }

    /**
     * A null list leaves the table untouched; an empty list clears it and saves nothing.
     */
    public static void storeToRealm(List<HobbyVM> hobbyVMV){

        List<HobbyDM> hobbyDMV = new ArrayList<>();
        if(hobbyVMV != null){
            for (HobbyVM hobbyVM:hobbyVMV) {
                hobbyDMV.add(convertToDM(hobbyVM));
            }
            // clearing any old request data
            RealmUtils.clearTable(HobbyDM.class);

            RealmUtils.saveListToRealm(hobbyDMV);
        }

    }

    /**
     * Reads every stored hobby; a null Realm result gives an empty list, never null.
     */
    public static List<HobbyVM> getHobby()
    {
        List<HobbyVM> hobbyVMV  = new ArrayList<>();
        List<HobbyDM> hobbyDMV = (List) RealmUtils.getDmObj(HobbyDM.class);

        if (hobbyDMV != null)
            for (HobbyDM dm: hobbyDMV) {
                hobbyVMV.add(HobbyBL.convertFromDM(dm));
            }

        return hobbyVMV;
    }

    public static HobbyVM getHobbyById(int id)
    {
        HobbyDM dm  = (HobbyDM) RealmUtils.getSpecificDmObj(HobbyDM.class, "Id", id);
        return HobbyBL.convertFromDM(dm);
    }
}
