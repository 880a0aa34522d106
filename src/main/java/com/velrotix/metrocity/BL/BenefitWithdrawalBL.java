/*
 * Keeps a local Realm copy of the logged-in user's benefits together with the coupons already
 * withdrawn under them, and sends realization requests to the server. refreshBenefitsWithdrawal
 * fetches the list for the app's scope, joins each benefit with its coupon withdrawals, replaces
 * the whole stored table and stamps a cache time; the getters then read that table back. The
 * realization methods post a JSON body and report the outcome through callbacks;
 * realizationBenefit also refreshes the stored table after a success. convertToDM and convertToVM
 * mirror each other field by field, including each benefit's nested coupon withdrawals.
 */
package com.velrotix.metrocity.BL;

import android.app.Activity;
import android.content.Context;

import com.velrotix.core.enums.HttpErrors;
import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpEntities;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.R;
import com.velrotix.metrocity.models.DM.BenefitWithdrawalDM;
import com.velrotix.metrocity.models.DM.CouponWithdrawalsDM;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metrocity.models.VM.BenefitWithdrawal;
import com.velrotix.metrocity.models.VM.CouponWithdrawals;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class BenefitWithdrawalBL {

    /**
     * Without a login no request is made: progress is driven to 100 and onError gets the message
     * for HTTP 401. Otherwise a GET to the withdrawals URL filled with the scope string runs, with
     * progress and transport errors reported through the given callbacks.
     */
    public static void refreshBenefitsWithdrawal(final Context context, final IExecutable<List<BenefitVM>> post, final IExecutable<Integer> progress, final IExecutable<String> onError) {


        if (!UtilsConfigurationManager.getInstance().isLoggedIn()) {
            if (progress != null) progress.execute(100);
            if (onError != null) onError.execute(HttpErrors.getErrorMessage(context, HttpsURLConnection.HTTP_UNAUTHORIZED));
        }
        else {
            new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(String json) {
                    // A null or blank response calls no callback at all.
                    if (!General.isNullOrWhiteSpace(json)) {
                        try {
                            ResponseTypes.ResponseOfBenefitsWithdrawal res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfBenefitsWithdrawal.class);
                            // On success each entry's benefit object becomes the result item with
                            // its coupon withdrawals attached, so one BenefitVM carries both
                            // parts.
                            if (res != null && res.isSucceeded()) {
                                List<BenefitVM> benefitsWithdrawal = new ArrayList<>();
                                 for (BenefitWithdrawal tmp : res.getBody())
                                 {
                                     BenefitVM vm = tmp.getBenefit();
                                     vm.setCouponWithdrawals(tmp.getCouponWithdrawals());
                                     benefitsWithdrawal.add(vm);
                                 }
                                // Storing comes before the timestamp and the callback, so getters
                                // called from inside post already see the new data.
                                storeToRealm(benefitsWithdrawal);
                                GeneralBL.setCacheTime(context, "benefitsWithdrawalTimestamp");
                                if (post != null) post.execute(benefitsWithdrawal);
                            }
                            else {
                                // An unsuccessful reply falls back to the stored list;
                                // getBenefitWithdrawal never returns null, so post runs with the
                                // cached items or an empty list.
                                List<BenefitVM> benefitWithdrawal = getBenefitWithdrawal();
                                if (benefitWithdrawal !=null && post != null)  post.execute(benefitWithdrawal);
                            }
                        } catch (Exception e) {
                            if (post != null) post.execute(new ArrayList<BenefitVM>());
                        }
                    }
                }
            }, progress, onError).execute(new HttpAsyncTaskModel(String.format(UrlsConsts.URL_BENEFITS_COUPONS_WITHDRAWALS, context.getString(R.string.scope)), HttpMethod.GET, null));
        }
    }

    /**
     * Posts dataToSend as JSON. The Boolean given to onError separates failures: true means the
     * realization succeeded but refreshing the stored list failed, false means the server's first
     * error message was shown, and null means a failure with no server message.
     */
    public static void realizationBenefit(final Activity context, String dataToSend, final IExecutable<List<String>> onPost, final IExecutable<Boolean> onError) {
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(final String json) {
                final ResponseTypes.ResponseOfListString res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfListString.class);
                if (res != null && res.isSucceeded() && res.getBody() != null)
                {
                    // The stored withdrawals are refreshed before onPost runs, so the cache read
                    // inside onPost reflects the server's state after the realization. onPost gets
                    // the server's list of strings, not the refreshed benefits.
                    BenefitWithdrawalBL.refreshBenefitsWithdrawal(context, new IExecutable<List<BenefitVM>>() {
                        @Override
                        public void execute(List<BenefitVM> benefitVMs) {
                            if (onPost != null) {
                                onPost.execute(res.getBody());
                            }
                        }
                    }, null, new IExecutable<String>() {
                        // A failed refresh is reported as onError(true) even though the
                        // realization itself succeeded; onPost is not called in that case.
                        @Override
                        public void execute(String s) {
                            if (onError != null) onError.execute(true);
                        }
                    });
                }
                else {
                    // The server's first error, when present and not blank, is shown;
                    // onError(false) runs from the alert's callback rather than right away.
                    if (res != null && res.getErrors() != null && res.getErrors().length > 0 && !General.isNullOrWhiteSpace(res.getErrors()[0])) {
                        AlertsUtil.showAlert(context, res.getErrors()[0], new IExecutable<Void>() {
                            @Override
                            public void execute(Void aVoid) {
                                if (onError != null) onError.execute(false);
                            }
                        });
                    } else {
                        // The general alert is shown only when promptIfNoInternetAvailable returns
                        // false; onError(null) follows either way.
                        if (!General.promptIfNoInternetAvailable(context)) {
                            AlertsUtil.showAlert(context, context.getString(R.string.error_occurred), null);
                        }

                        if (onError != null) onError.execute(null);
                    }
                }
            }

        }, null, new IExecutable<String>() {
            // A transport failure takes the same path as a reply with no usable server message,
            // ending in onError(null).
            @Override
            public void execute(String paramters) {
                if (!General.promptIfNoInternetAvailable(context)) {
                    AlertsUtil.showAlert(context, context.getString(R.string.error_occurred), null);
                }

                if (onError != null) onError.execute(null);
            }
        }).execute(new HttpAsyncTaskModel(UrlsConsts.URL_POST_BENEFITS_IMPLEMENT, dataToSend, HttpEntities.JSON));
    }


    /**
     * Same request and error handling as realizationBenefit, but onPost receives the server's list
     * directly and the stored withdrawals are not refreshed, so onError is never called with true.
     */
    public static void realizationDownloadBenefit(final Activity context, String dataToSend, final IExecutable<List<String>> onPost, final IExecutable<Boolean> onError) {
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(final String json) {
                ResponseTypes.ResponseOfListString res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfListString.class);
                if (res != null && res.isSucceeded() && res.getBody() != null)
                {
                    if (onPost != null) {
                        onPost.execute(res.getBody());
                    }
                }
                else {
                    if (res != null && res.getErrors() != null && res.getErrors().length > 0 && !General.isNullOrWhiteSpace(res.getErrors()[0])) {
                        AlertsUtil.showAlert(context, res.getErrors()[0], new IExecutable<Void>() {
                            @Override
                            public void execute(Void aVoid) {
                                if (onError != null) onError.execute(false);
                            }
                        });
                    } else {
                        if (!General.promptIfNoInternetAvailable(context)) {
                            AlertsUtil.showAlert(context, context.getString(R.string.error_occurred), null);
                        }

                        if (onError != null) onError.execute(null);
                    }
                }
            }

        }, null, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {
                if (!General.promptIfNoInternetAvailable(context)) {
                    AlertsUtil.showAlert(context, context.getString(R.string.error_occurred), null);
                }

                if (onError != null) onError.execute(null);
            }
        }).execute(new HttpAsyncTaskModel(UrlsConsts.URL_POST_BENEFITS_IMPLEMENT, dataToSend, HttpEntities.JSON));
    }


    /**
     * Empties the stored withdrawals table; the cache timestamp is left untouched.
     */
    public static void clearBenefitsWithdrawal() {
        RealmUtils.clearTable(BenefitWithdrawalDM.class);
    }

    /**
     * A null coupon-withdrawal list on the view model is stored as an empty RealmList.
     */
    private static BenefitWithdrawalDM convertToDM(BenefitVM vm) {
        BenefitWithdrawalDM benefitWithdrawalDM = new BenefitWithdrawalDM();
        benefitWithdrawalDM.setDescription(vm.getDescription());
        benefitWithdrawalDM.setCategories(RealmListConverter.toRealmStringList(vm.getCategories()));
        benefitWithdrawalDM.setFormattedDate(vm.getFormattedDate());
        benefitWithdrawalDM.setHoursToRealize(vm.getHoursToRealize());
        benefitWithdrawalDM.setThumbnail1x1Image(vm.getThumbnail1x1Image());
        benefitWithdrawalDM.setThumbnail1x2Image(vm.getThumbnail1x2Image());
        benefitWithdrawalDM.setTitle(vm.getTitle());
        benefitWithdrawalDM.setId(vm.getId());
        benefitWithdrawalDM.setValidFrom(vm.getValidFrom());
        benefitWithdrawalDM.setValidThru(vm.getValidThru());
        benefitWithdrawalDM.setOwnerId(vm.getOwnerId());
        benefitWithdrawalDM.setIsAvailable(vm.isIsAvailable());
        benefitWithdrawalDM.setBusineesesIds(RealmListConverter.toRealmIntList(vm.getBusineeses()));
        benefitWithdrawalDM.setBusinessesNames(RealmListConverter.toRealmStringList(vm.getBusinessesNames()));
        benefitWithdrawalDM.setBusinessesAddress(RealmListConverter.toRealmStringList(vm.getBusinessesAddress()));
        benefitWithdrawalDM.setIsAllocateCoupons(vm.isAllocateCoupons());

        RealmList<CouponWithdrawalsDM> couponWithdrawalsDMs = new RealmList<>();
        if (vm.getCouponWithdrawals() != null) {
            for (CouponWithdrawals couponWithdrawals : vm.getCouponWithdrawals())
            {
                CouponWithdrawalsDM dm = new CouponWithdrawalsDM();
                dm.setCouponNumber(couponWithdrawals.getCouponNumber());
                dm.setExpirationDate(couponWithdrawals.getExpirationDate());
                dm.setRealizationDate(couponWithdrawals.getRealizationDate());
                couponWithdrawalsDMs.add(dm);
            }
        }
        benefitWithdrawalDM.setCouponWithdrawals(couponWithdrawalsDMs);
        return  benefitWithdrawalDM;
    }

    /**
     * The coupon list is set only when the stored one is not null; otherwise the view model keeps
     * whatever its constructor gives it.
     */
    private static BenefitVM convertToVM(BenefitWithdrawalDM dm) {
        BenefitVM vm = new BenefitVM();
        vm.setDescription(dm.getDescription());
        vm.setCategories(RealmListConverter.fromRealmStringList(dm.getCategories()));
        vm.setFormattedDate(dm.getFormattedDate());
        vm.setHoursToRealize(dm.getHoursToRealize());
        vm.setThumbnail1x1Image(dm.getThumbnail1x1Image());
        vm.setThumbnail1x2Image(dm.getThumbnail1x2Image());
        vm.setTitle(dm.getTitle());
        vm.setId(dm.getId());
        vm.setValidFrom(dm.getValidFrom());
        vm.setValidThru(dm.getValidThru());
        vm.setOwnerId(dm.getOwnerId());
        vm.setIsAvailable(dm.isAvailable());
        vm.setBusineesesIds(RealmListConverter.fromRealmIntList(dm.getBusineesesIds()));
        vm.setBusinessesNames(RealmListConverter.fromRealmStringList(dm.getBusinessesNames()));
        vm.setBusinessesAddress(RealmListConverter.fromRealmStringList(dm.getBusinessesAddress()));
        vm.setIsAllocateCoupons(dm.isAllocateCoupons());
        if (dm.getCouponWithdrawals() != null) {
            List<CouponWithdrawals> couponWithdrawalsVms = new ArrayList<>();
            for (CouponWithdrawalsDM couponWithdrawals : dm.getCouponWithdrawals())
            {
                CouponWithdrawals tmp = new CouponWithdrawals();
                tmp.setCouponNumber(couponWithdrawals.getCouponNumber());
                tmp.setExpirationDate(couponWithdrawals.getExpirationDate());
                tmp.setRealizationDate(couponWithdrawals.getRealizationDate());
                couponWithdrawalsVms.add(tmp);
            }
            vm.setCouponWithdrawals(couponWithdrawalsVms);
        }

        return vm;
    }

    /**
     * Converts every stored row in the order RealmUtils returns them; yields an empty list, never
     * null, when nothing is stored.
     */
    public static List<BenefitVM> getBenefitWithdrawal() {
        List<BenefitVM> res = new ArrayList<BenefitVM>();
        List<BenefitWithdrawalDM> dms = RealmUtils.getDmObj(BenefitWithdrawalDM.class);
        if (dms != null) {
            for (BenefitWithdrawalDM dm : dms) {
                res.add(convertToVM(dm));
            }
        }
        return res;
    }

    /**
     * Looks up rows by the "Id" field and converts only the first; null when there is none.
     */
    public static BenefitVM getBenefitWithdrawalById(int id) {
        List<BenefitWithdrawalDM> dms = RealmUtils.getDmObj(BenefitWithdrawalDM.class, "Id", id);
        return (dms != null && dms.size() > 0) ? convertToVM(dms.get(0)) : null;
    }

    /**
     * Adds up the coupon withdrawals of every stored row whose benefitNodeId matches; for two rows
     * holding 2 and 3 withdrawals the result is 5, and 0 when nothing matches.
     */
    public static Integer getBenefitWithdrawalNumber(int nodeId) {
        int num = 0;
        List<BenefitWithdrawalDM> dms = RealmUtils.getDmObj(BenefitWithdrawalDM.class, "benefitNodeId", nodeId);
        if (dms != null) {
            for (BenefitWithdrawalDM dm : dms) {
                if (dm.getCouponWithdrawals() != null)
                {
                    num += dm.getCouponWithdrawals().size();
                }
            }
        }
        return num;
    }

    /**
     * Null input leaves the cache as it was. Otherwise the table is replaced wholesale,
     * so the cache mirrors the latest successful response.
     */
    private static void storeToRealm(List<BenefitVM> vms) {
      if (vms != null) {
          List<BenefitWithdrawalDM> dms = new ArrayList<BenefitWithdrawalDM>();
          for (BenefitVM vm : vms)
          {
              dms.add(convertToDM(vm));
          }
          // All rows are converted before the table is cleared, so an exception during conversion
          // leaves the stored data in place.
          RealmUtils.clearTable(BenefitWithdrawalDM.class);
          RealmUtils.saveListToRealm(dms);
      }
    }

    /**
     * The outer json parameter is the request body; the callback's own json parameter shadows it
     * and holds the response. onPost receives true only for a parsed, successful reply with a
     * body, and no error callback is given to the task.
     */
    public static void realizationDownloadBenefit(Context context, final String json, String benefitId, final IExecutable<Boolean> onPost) {
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String json) {
                ResponseTypes.ResponseOfListString res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfListString.class);
                if (onPost != null) {
                    onPost.execute((res != null && res.isSucceeded() && res.getBody() != null));
                }
            }
        }).execute(new HttpAsyncTaskModel(String.format(UrlsConsts.URL_POST_BENEFITS_IMPLEMENT, benefitId), json, HttpEntities.JSON));
    }

    /**
     * Counts the coupon withdrawals of the benefit with this id through the full conversion; 0
     * when the benefit is not stored or has no coupon list.
     */
    public static int getCouponsAmountForBenefit(int benefitId) {

        int coupons = 0;
        BenefitVM benefitVM = getBenefitWithdrawalById(benefitId);
        if (benefitVM != null) {
            List<CouponWithdrawals> couponWithdrawals= benefitVM.getCouponWithdrawals();
            if (couponWithdrawals != null) {
              coupons=  benefitVM.getCouponWithdrawals().size() ;
            }
        }
        return coupons;
    }


}
