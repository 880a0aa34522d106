/*
 * Wraps four city-card server calls on HttpAsyncTask, each reporting through success and error
 * callbacks that may be null. The two checks format an ID string into the URL and unwrap a boolean
 * body; loadResidentTypes formats gender and birth date into its URL; createCityCard posts the
 * card model as JSON. Nothing is cached or stored, and each call starts its own request.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpEntities;
import com.velrotix.core.utils.asyncTasks.Response;
import com.velrotix.metrocity.models.VM.CityCardModel;
import com.velrotix.metrocity.models.VM.CityCardType;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.UrlsConsts;

import java.util.List;

public class CityCardBL {

    public static void isCityCardExist(Context context, String tz, final IExecutable<Boolean> onSuccess, final IExecutable<String> onError){
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String json) {
                // A reply that fails to parse or reports failure reaches onError with an empty
                // message, while transport failures pass on the task's own message.
                Response.ResponseOfSpecificBoolean res = JsonUtil.DeserializeFromJson(json, Response.ResponseOfSpecificBoolean.class);
                if(res != null && res.isSucceeded()){
                    if(onSuccess != null)
                        onSuccess.execute((Boolean) res.getBody());
                }
                else
                if(onError != null)
                    onError.execute("");
            }
        }, null, new IExecutable<String>() {
            // Transport failures forward the task's error text unchanged.
            @Override
            public void execute(String s) {
                if(onError != null)
                    onError.execute(s);
            }
        }).execute(new HttpAsyncTaskModel(String.format(UrlsConsts.URL_GET_PHYSICAL_CARD, tz), null));
    }

    /**
     * Same flow as isCityCardExist against the resident URL, with the failure test written first.
     */
    public static void isResident(Context context, String tz, final IExecutable<Boolean> onSuccess, final IExecutable<String> onError){

        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String json) {
                // A reply that does not deserialize or reports failure goes to onError.
                Response.ResponseOfSpecificBoolean res = JsonUtil.DeserializeFromJson(json, Response.ResponseOfSpecificBoolean.class);
                if(res == null || !res.isSucceeded()) {
                    if(onError != null)
                        onError.execute("");
                }
                else
                if(onSuccess != null)
                    onSuccess.execute((Boolean) res.getBody());
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String s) {
                // Transport failures forward the task's error text unchanged.
                if(onError!= null)
                    onError.execute(s);
            }
        }).execute(new HttpAsyncTaskModel(String.format(UrlsConsts.URL_GET_IS_RESIDENT, tz), null));
    }


    public static void loadResidentTypes(Context context, String birthDate, int gender, final IExecutable<List<CityCardType>> onSuccess, final IExecutable<String> onError){

        // Gender is turned into a string, so the URL format takes gender first and birth date
        // second; for example, gender 2 becomes "2".
        String url = String.format(UrlsConsts.URL_GET_CITY_CARD_TYPES, gender +"", birthDate);

        HttpAsyncTask task = new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String json) {
                // A successful reply hands its body list to onSuccess as is; a failed or
                // unparsable reply sends an empty message to onError.
                ResponseTypes.ResponseOfCityCardType res= JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfCityCardType.class);
                if(res != null && res.isSucceeded()){
                    if(onSuccess != null)
                        onSuccess.execute(res.getBody());
                }
                else
                if(onError != null)
                    onError.execute("");
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String s) {
                // Transport failures forward the task's error text unchanged.
                if(onError != null)
                    onError.execute(s);
            }
        });

        // The request model here has no method argument, like the two checks above, unlike the GET
        // models used for cached lists.
        task.execute(new HttpAsyncTaskModel(url, null));
    }

    public static void createCityCard(Context context, CityCardModel cardModel, final IExecutable<String> onPost, final IExecutable<String> onError){

        // The raw reply string goes to onPost without parsing or checking a success flag, so the
        // caller must read the result itself.
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String s) {
                if(onPost != null)
                    onPost.execute(s);
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String s) {
                // Transport failures forward the task's error text unchanged.
                if(onError != null)
                    onError.execute(s);
            }
        }).execute(new HttpAsyncTaskModel(UrlsConsts.URL_CREATE_CITY_CARD, cardModel.toJson(), HttpEntities.JSON));

    }

}
