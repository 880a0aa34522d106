/*
 * Loads the detail rows of a single account, identified by uniqueId, from the Realm cache while
 * its per-account timestamp is fresh, or otherwise by an HTTP GET to a URL formatted with that id.
 * A network response first replaces that account's rows in the shared AccountStatusDetailsDM
 * table, then stamps the account's timestamp, then hands the deserialized body to onPost. Reads
 * filter the table by accountStatusId and convert each row into a view model. AccountStatusBL
 * calls loadAccountStatusDetails once per account and counts its callbacks.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.enums.CacheRefreshTime;
import com.velrotix.metrocity.models.DM.AccountStatusDetailsDM;
import com.velrotix.metrocity.models.VM.AccountStatusDetailsVM;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountStatusDetailsBL {

    /**
     * onPost gets either the cached rows converted to view models or the body deserialized from
     * the response, and both are List<AccountStatusDetailsVM>.
     */
    public static void loadAccountStatusDetails(
            final Context context,
            final IExecutable<List<AccountStatusDetailsVM>> onPost,
            final IExecutable<String> onError,
            String uniqueId) {
        // Each account has its own timestamp key, so a fresh account does not stand for another.
        if (!GeneralBL.shouldReloadRealm(context, AccountStatusDetailsDM.class,
                "ACCOUNT_STATUS_DETAILS_TIMESTAMP" + uniqueId, CacheRefreshTime.AccountStatusDetails)) {
            // Runs synchronously, before this method returns, so a caller counting callbacks sees
            // it at once.
            if (onPost != null) {
                onPost.execute(getAccountStatusDetailsVM(uniqueId));
            }
            return;
        }
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String json) {
                // The timestamp is set only after the table is replaced. A body that fails to parse
                // is not counted as fresh.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // uniqueId scopes the delete, so only this account's rows are removed before
                    // the new ones are saved.
                    setAccountStatusDetailsDm(jsonObject.getJSONArray("body").toString(), uniqueId);
                    GeneralBL.setCacheTime(context, "ACCOUNT_STATUS_DETAILS_TIMESTAMP" + uniqueId);
                } catch (JSONException e) {
                    // The response is still deserialized below, so onPost can run even when
                    // nothing was stored.
                    e.printStackTrace();
                }
                if (onPost != null) {
                    // Deserializes the response only when there is a callback to receive it.
                    ResponseTypes.ResponseOfAccountStatusDetails res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfAccountStatusDetails.class);
                    onPost.execute(res.getBody());
                }

            }
        }, null, onError).execute(new HttpAsyncTaskModel(String.format(UrlsConsts.URL_ACCOUNT_STATUS_DETAILS, uniqueId), HttpMethod.GET, null));
    }

    /**
     * Replaces the detail rows of one account. Rows of the other accounts stay.
     */
    public static void setAccountStatusDetailsDm(String jsonAccountStatusDm, String uniqueId) {
        RealmUtils.clearTable(AccountStatusDetailsDM.class, "accountStatusId", uniqueId);
        // Later reads filter on accountStatusId, so saved rows are found only when their
        // accountStatusId field equals uniqueId.
        RealmUtils.saveListToRealm(jsonAccountStatusDm, AccountStatusDetailsDM.class);
    }


    /**
     * Returns an empty list, not null, when the account has no stored rows.
     */
    public static ArrayList<AccountStatusDetailsVM> getAccountStatusDetailsVM(String uniqueId) {
        ArrayList<AccountStatusDetailsVM> result = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<AccountStatusDetailsDM> dmObj = getAccountStatusDetailsDM(uniqueId);
            if (dmObj == null || dmObj.size() == 0)
                return result;
            for (int i = 0; i < dmObj.size(); i++)
                result.add(convertDmToVm(dmObj.get(i)));
            return result;
        } finally {
            // Same thread-cached instance: release the reference taken here and the one
            // taken by getAccountStatusDetailsDM.
            realm.close();
            realm.close();
        }
    }

    /**
     * Returns the cached detail rows of one account from the default Realm instance.
     */
    private static RealmResults<AccountStatusDetailsDM> getAccountStatusDetailsDM(String uniqueId) {
        Realm realm = Realm.getDefaultInstance();
        // Example: with uniqueId "42", only rows whose accountStatusId is "42" are returned.
        RealmResults<AccountStatusDetailsDM> dmObj = realm.where(AccountStatusDetailsDM.class).equalTo("accountStatusId", uniqueId).findAll();
        return dmObj;
    }

    /**
     * Copies five fields into a new view model: account status id, balance, service code, service
     * name and year.
     */
    private static AccountStatusDetailsVM convertDmToVm(AccountStatusDetailsDM accountStatusDM) {
        AccountStatusDetailsVM accountStatusVM = new AccountStatusDetailsVM();

        accountStatusVM.setAccountStatusId(accountStatusDM.getAccountStatusId());
        accountStatusVM.setBalance(accountStatusDM.getBalance());
        accountStatusVM.setServiceCode(accountStatusDM.getServiceCode());
        accountStatusVM.setServiceName(accountStatusDM.getServiceName());
        accountStatusVM.setYear(accountStatusDM.getYear());


        return accountStatusVM;
    }

    /**
     * Clears only the table. The accounts' ACCOUNT_STATUS_DETAILS_TIMESTAMP entries are left as is.
     */
    public static void removeAccountStatusDetails() {
        RealmUtils.clearTable(AccountStatusDetailsDM.class);
    }

}
