/*
 * Loads the list of account statuses from the Realm cache while GeneralBL reports it fresh, or
 * otherwise by an HTTP GET. On the network path, the JSON body replaces the AccountStatusDM table
 * and then refreshes ACCOUNT_STATUS_TIMESTAMP. It then asks AccountStatusDetailsBL for each
 * account's details and calls onPost when the last details callback has returned, counting down a
 * per-call counter. Each response overwrites the static numberOfAccounts field. Reading converts
 * the stored Realm rows into view-model objects field by field.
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
import com.velrotix.metrocity.models.DM.AccountStatusDM;
import com.velrotix.metrocity.models.VM.AccountStatusDetailsVM;
import com.velrotix.metrocity.models.VM.AccountStatusVM;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountStatusBL {

    // Number of accounts in the latest account status response
    static int numberOfAccounts = 0;

    /**
     * Either path hands onPost a List<AccountStatusVM>, holding either cached rows converted from
     * Realm or the list deserialized from the response. On a fresh cache onPost runs synchronously
     * and no request is made.
     */
    public static void loadAccountStatus(
            final Context context,
            final IExecutable<List<AccountStatusVM>> onPost,
            final IExecutable<String> onError) {

        if (!GeneralBL.shouldReloadRealm(context, AccountStatusDM.class,
                "ACCOUNT_STATUS_TIMESTAMP", CacheRefreshTime.AccountStatus)) {
            if (onPost != null) {
                onPost.execute(getAccountStatusVM());
            }
            return;
        }
        // The success callback receives the raw response text, and onError is also handed to the
        // task itself.
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String json) {
                // The timestamp is set only after the body has been parsed and stored.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only the body array is passed, re-serialized, so the whole AccountStatusDM
                    // table is replaced by these rows.
                    setAccountStatusDm(jsonObject.getJSONArray("body").toString());
                    GeneralBL.setCacheTime(context, "ACCOUNT_STATUS_TIMESTAMP");
                } catch (JSONException e) {
                    // A parse failure leaves the stored rows and the timestamp as they were, and
                    // the response is still deserialized below for the callback.
                    e.printStackTrace();
                }
                // Parses the same text again, this time into typed view models, which are what
                // onPost receives rather than the Realm rows.
                ResponseTypes.ResponseOfAccountStatus res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfAccountStatus.class);
                if (res.getBody() != null) {
                    // Each call keeps its own counter of the accounts in this response, and each
                    // details callback, success or error, decrements it.
                    numberOfAccounts = res.getBody().size();
                    // Held in a one-element array because the anonymous callbacks below can only
                    // capture effectively final variables, yet must change the count. Example: 3
                    // accounts start it at 3, and after the third details callback it is 0 and
                    // onPost fires.
                    final int[] pending = {numberOfAccounts};
                    // An empty body means no details will be requested, so onPost is called here
                    // or not at all.
                    if (pending[0] == 0 && onPost != null) {
                        onPost.execute(res.getBody());
                    }
                    IExecutable<List<AccountStatusDetailsVM>> onPostDetails = new IExecutable<List<AccountStatusDetailsVM>>() {
                        @Override
                        public void execute(List<AccountStatusDetailsVM> accountStatusDetailsVM) {
                            // AccountStatusDetailsBL stores the details in Realm, and the list
                            // passed here is ignored; onPost still gets the account list.
                            pending[0]--;
                            if (pending[0] == 0 && onPost != null) {
                                onPost.execute(res.getBody());
                            }
                        }
                    };
                    IExecutable<String> onErrorDetails = new IExecutable<String>() {
                        @Override
                        public void execute(String error) {
                            // A failed account still counts toward completion, so onError may run
                            // several times and onPost still runs when the count reaches zero.
                            if (onError != null) {
                                onError.execute(error);
                            }
                            pending[0]--;
                            if (pending[0] == 0 && onPost != null) {
                                onPost.execute(res.getBody());
                            }
                        }
                    };
                    // When an account's details are cached and fresh, its callback runs
                    // synchronously inside this loop, so the count can reach zero before the loop
                    // returns.
                    for (AccountStatusVM accountStatusVMLres : res.getBody()) {
                        AccountStatusDetailsBL.loadAccountStatusDetails(context, onPostDetails, onErrorDetails,
                                accountStatusVMLres.getIdentificationNumber());
                    }
                } else {
                    // A response whose body is absent is reported as the app's general error
                    // message.
                    onError.execute(context.getString(R.string.error_general));
                }

            }
        }, null, onError).execute(new HttpAsyncTaskModel(UrlsConsts.URL_ACCOUNT_STATUS, HttpMethod.GET, null));
    }

    /**
     * Clears the whole table before saving, so accounts missing from the new JSON are dropped from
     * the cache.
     */
    public static void setAccountStatusDm(String jsonAccountStatusDm) {
        RealmUtils.clearTable(AccountStatusDM.class);
        RealmUtils.saveListToRealm(jsonAccountStatusDm, AccountStatusDM.class);
    }


    /**
     * Returns an empty list, not null, when the table has no rows.
     */
    public static ArrayList<AccountStatusVM> getAccountStatusVM() {
        ArrayList<AccountStatusVM> result = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<AccountStatusDM> dmObj = getAccountStatusDM();
            if (dmObj == null || dmObj.size() == 0)
                return result;
            for (int i = 0; i < dmObj.size(); i++)
                result.add(convertDmToVm(dmObj.get(i)));
            return result;
        } finally {
            realm.close();
        }
    }

    private static RealmResults<AccountStatusDM> getAccountStatusDM() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<AccountStatusDM> dmObj = realm.where(AccountStatusDM.class).findAll();
        realm.close();
        return dmObj;
    }

    /**
     * Copies address, balance, identification number and subject into a new view model.
     */
    private static AccountStatusVM convertDmToVm(AccountStatusDM accountStatusDM) {
        AccountStatusVM accountStatusVM = new AccountStatusVM();

        accountStatusVM.setAddress(accountStatusDM.getAddress());
        accountStatusVM.setBalance(accountStatusDM.getBalance());
        accountStatusVM.setIdentificationNumber(accountStatusDM.getIdentificationNumber());
        accountStatusVM.setSubject(accountStatusDM.getSubject());

        return accountStatusVM;
    }

    /**
     * Clears the cached rows only; ACCOUNT_STATUS_TIMESTAMP is not reset here.
     */
    public static void removeAccountStatus() {
        RealmUtils.clearTable(AccountStatusDM.class);
    }
}
