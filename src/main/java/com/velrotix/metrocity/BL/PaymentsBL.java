/*
 * Keeps a Realm copy of the user's payments and serves them as view models. loadPayments asks
 * GeneralBL whether the cache is fresh. If it is, the stored PaymentDM rows are converted and
 * returned. If not, it fetches URL_PAYMENTS, stores the raw "body" JSON array through
 * setPaymentDm, stamps "PAYMENTS_TIMESTAMP", and then deserializes the same response separately
 * for onPost. Conversion walks each payment's optional credit card, cheque and EFT, together with
 * the bank and branch of the last two.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.enums.CacheRefreshTime;
import com.velrotix.metrocity.models.DM.AccountStatusDM;
import com.velrotix.metrocity.models.DM.BankDM;
import com.velrotix.metrocity.models.DM.BranchDM;
import com.velrotix.metrocity.models.DM.ChequeDM;
import com.velrotix.metrocity.models.DM.CreditCardDM;
import com.velrotix.metrocity.models.DM.EftDM;
import com.velrotix.metrocity.models.DM.PaymentDM;
import com.velrotix.metrocity.models.VM.BankVM;
import com.velrotix.metrocity.models.VM.BranchVM;
import com.velrotix.metrocity.models.VM.ChequeVM;
import com.velrotix.metrocity.models.VM.CreditCardVM;
import com.velrotix.metrocity.models.VM.EftVM;
import com.velrotix.metrocity.models.VM.PaymentVM;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentsBL {

    public static void loadPayments(final Context context, final IExecutable<List<PaymentVM>> onPost, final IExecutable<String> onError) {

        // Freshness is checked with the AccountStatusDM class and the "PAYMENTS_TIMESTAMP" key,
        // the same key this method stamps after a successful store.
        if(!GeneralBL.shouldReloadRealm(context, AccountStatusDM.class, "PAYMENTS_TIMESTAMP", CacheRefreshTime.Payments)){

            if(onPost != null)
                onPost.execute(getPaymentVM());
        }
        else{

            // The caller's onError is handed straight to the task, so a network failure reaches
            // the caller without passing through this class.
            final HttpAsyncTask task = new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(String json) {

                    // The raw "body" array is stored as JSON. If parsing throws before
                    // setPaymentDm, the exception is only printed, the stored payments stay as
                    // they were and the cache time is left unset.
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getJSONArray throws JSONException when "body" is missing or is not an
                        // array. That case is handled by the catch below.
                        String jsonPayments = jsonObject.getJSONArray("body").toString();

                        setPaymentDm(jsonPayments);
                        GeneralBL.setCacheTime(context, "PAYMENTS_TIMESTAMP");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // onPost receives a second, independent deserialization of the response, not
                    // the rows just written to Realm, and it runs whether or not storing
                    // succeeded.
                    if(onPost != null){
                        ResponseTypes.ResponseOfPayments responseOfAssets = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfPayments.class);
                        onPost.execute(responseOfAssets.getBody());
                    }

                }
            }, null,onError);

            task.execute(new HttpAsyncTaskModel(UrlsConsts.URL_PAYMENTS, HttpMethod.GET, null));
        }
    }


    /**
     * The whole PaymentDM table is cleared before saving, so the new array replaces all previous
     * payments. There is no per-node partition as in the other BL classes.
     */
    public static void setPaymentDm(String jsonPayments) {

        RealmUtils.clearTable(PaymentDM.class);
        RealmUtils.saveListToRealm(jsonPayments,PaymentDM.class);
    }

    /**
     * Returns the cached payments in query order, and an empty list when there are none. The Realm
     * opened here is closed in the finally block even if a conversion throws.
     */
    public static ArrayList<PaymentVM> getPaymentVM() {
        ArrayList<PaymentVM> result = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<PaymentDM> dmObj = getPaymentDM();
            if(dmObj != null && dmObj.size() != 0) {
                // Rows are read by index, so their order in the result follows the order of the
                // query results.
                for(int i = 0;i <dmObj.size();i++){
                    result.add(convertDmToVm(dmObj.get(i)));
                }
            }
        } finally {
            realm.close();
        }

        return result ;
    }

    /**
     * Queries every PaymentDM row, with no filter or sort, from its own default Realm instance.
     */
    private static RealmResults<PaymentDM> getPaymentDM(){

        Realm realm =  Realm.getDefaultInstance();
        RealmResults<PaymentDM> dmObj = realm.where(PaymentDM.class).findAll();
        if(dmObj != null && dmObj .size() != 0 ){

        }
        realm.close();
        return dmObj;

    }

    /**
     * Scalar fields are copied directly. Each nested payment method is converted only when the row
     * has it, and the view-model fields for absent methods are left untouched.
     */
    private static com.velrotix.metrocity.models.VM.PaymentVM convertDmToVm(PaymentDM paymentDM) {
        com.velrotix.metrocity.models.VM.PaymentVM resPaymentVM = new com.velrotix.metrocity.models.VM.PaymentVM();

        resPaymentVM.setAmount(paymentDM.getAmount());
        resPaymentVM.setBounced(paymentDM.getBounced());
        resPaymentVM.setFriendlyName(paymentDM.getFriendlyName());
        resPaymentVM.setTypeId(paymentDM.getTypeId());
        resPaymentVM.setPaymentDate(paymentDM.getPaymentDate());
        resPaymentVM.setVoucher(paymentDM.getVoucher());


        if(paymentDM.getCreditCard() != null){

            resPaymentVM.setCreditCard(convertCreditCardDMToVM(paymentDM.getCreditCard()));
        }

        if(paymentDM.getCheque() != null){

            resPaymentVM.setCheque(convertChequeDMToVM(paymentDM.getCheque()));
        }

        if(paymentDM.getEft() != null){

            resPaymentVM.setEft(convertEftDMToVM(paymentDM.getEft()));
        }
        return resPaymentVM;
    }

    /**
     * Bank and branch are converted without a null check, so a stored cheque must carry both.
     */
    private static ChequeVM convertChequeDMToVM(ChequeDM cheque) {
        ChequeVM chequeVM = new ChequeVM();

        chequeVM.setAccountNumber(cheque.getAccountNumber());
        chequeVM.setBank(convertBankDMToVM(cheque.getBank()));
        chequeVM.setBranch(convertBranchDMToVM(cheque.getBranch()));
        chequeVM.setDateIssued(cheque.getDateIssued());
        chequeVM.setNumber(cheque.getNumber());
        chequeVM.setPaymentType(cheque.getPaymentType());

        return chequeVM;
    }

    /**
     * As with cheques, the EFT row must carry both a bank and a branch, because the converters
     * read from them directly.
     */
    private static EftVM convertEftDMToVM(EftDM eftDM) {
        EftVM eftVM = new EftVM();

        eftVM.setBank(convertBankDMToVM(eftDM.getBank()));
        eftVM.setBranch(convertBranchDMToVM(eftDM.getBranch()));
        eftVM.setPaymentType(eftDM.getPaymentType());
        eftVM.setAccountNumber(eftDM.getAccountNumber());

        return eftVM;
    }

    private static BranchVM convertBranchDMToVM(BranchDM branchDM) {
        BranchVM branchVM = new BranchVM();

        branchVM.setCode(branchDM.getCode());
        branchVM.setDateCreated(branchDM.getDateCreated());
        branchVM.setDateUpdated(branchDM.getDateUpdated());
        branchVM.setId(branchDM.getId());
        branchVM.setName(branchDM.getName());
        branchVM.setType(branchDM.getType());

        return branchVM;
    }

    private static BankVM convertBankDMToVM(BankDM bankDM) {
        BankVM bankVM = new BankVM();

        bankVM.setCode(bankDM.getCode());
        bankVM.setName(bankDM.getName());
        bankVM.setId(bankDM.getId());
        bankVM.setDateUpdated(bankDM.getDateUpdated());
        bankVM.setDateCreated(bankDM.getDateCreated());

        return bankVM;
    }

    private static CreditCardVM convertCreditCardDMToVM(CreditCardDM creditCardDM) {

        CreditCardVM creditCardVM = new CreditCardVM();

        creditCardVM.setCardNumber(creditCardDM.getCardNumber());
        creditCardVM.setDateIssued(creditCardDM.getDateIssued());
        creditCardVM.setHolderId(creditCardDM.getHolderId());
        creditCardVM.setIssuerCode(creditCardDM.getIssuerCode());
        creditCardVM.setIssuerName(creditCardDM.getIssuerName());
        creditCardVM.setIssuerType(creditCardDM.getIssuerType());
        creditCardVM.setLastFourDigits(creditCardDM.getLastFourDigits());
        creditCardVM.setPaymentType(creditCardDM.getPaymentType());
        creditCardVM.setValidThru(creditCardDM.getValidThru());

        return creditCardVM;
    }

    /**
     * Clears every stored payment but leaves the "PAYMENTS_TIMESTAMP" cache time untouched.
     */
    public static void removePayments() {
        RealmUtils.clearTable(PaymentDM.class);
    }
}
