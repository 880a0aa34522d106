/*
 * Keeps a Realm cache of assets and converts it into view models. loadAssets serves the stored
 * AssetDM rows while GeneralBL reports ASSETS_TIMESTAMP fresh. Otherwise it fetches the list over
 * HTTP, replaces the table with the response body, refreshes the timestamp and passes the
 * deserialized body to onPost. Reading copies each asset's scalar fields and then builds plain
 * lists from its nested discounts, municipal taxes, water consumptions with their sewage detail
 * steps, and arrangements. getAssetById returns one converted asset looked up by dbId.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.enums.CacheRefreshTime;
import com.velrotix.metrocity.models.DM.ArrangmentDM;
import com.velrotix.metrocity.models.DM.AssetDM;
import com.velrotix.metrocity.models.DM.DiscountDM;
import com.velrotix.metrocity.models.DM.MunicipalTaxSDM;
import com.velrotix.metrocity.models.DM.WaterConsumptionDM;
import com.velrotix.metrocity.models.DM.WaterSewageConsumptionsDetailsDM;
import com.velrotix.metrocity.models.VM.ArrangmentVM;
import com.velrotix.metrocity.models.VM.AssetVM;
import com.velrotix.metrocity.models.VM.DiscountVM;
import com.velrotix.metrocity.models.VM.MunicipalTaxVM;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.models.VM.WaterConsumptionVM;
import com.velrotix.metrocity.models.VM.WaterSewageConsumptionsDetailsVM;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetsBL {

    /**
     * Both paths give onPost a List<AssetVM>: converted Realm rows when the cache is fresh, the
     * deserialized response otherwise. The cached path runs synchronously and makes no request.
     */
    public static void loadAssets(
            final Context context,
            final IExecutable<List<AssetVM>> onPost,
            final IExecutable<String> onError) {

        // setCacheTime writes this same key after a successful store, which is what lets later
        // calls take this cached branch.
        if (!GeneralBL.shouldReloadRealm(context, AssetDM.class,
                "ASSETS_TIMESTAMP", CacheRefreshTime.Assets)) {

            if (onPost != null) {
                onPost.execute(getAssetsVM());
            }
            return;
        }

        // onError is handed to the task, and the success callback receives the raw response text.
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String json) {

                // The timestamp is set only after the body is stored. A body that fails to parse
                // leaves the cache stale, and storeToRealm is never reached, so the old rows stay.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only the body array is stored, re-serialized to a string, and it replaces
                    // every AssetDM row.
                    storeToRealm(jsonObject.getJSONArray("body").toString());
                    GeneralBL.setCacheTime(context, "ASSETS_TIMESTAMP");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (onPost != null) {
                    // Deserialized again from the full text, so onPost receives the server's list
                    // even when the store step failed to parse.
                    ResponseTypes.ResponseOfAssets responseOfAssets = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfAssets.class);
                    onPost.execute(responseOfAssets.getBody());
                }

            }
        }, null, onError).execute(new HttpAsyncTaskModel(UrlsConsts.URL_ASSETS, HttpMethod.GET, null));
    }

    /**
     * Clearing first means assets absent from the new JSON disappear from the cache. The order
     * matters, since clearing after saving would delete the new rows too.
     */
    public static void storeToRealm(String jsonAssets) {
        RealmUtils.clearTable(AssetDM.class);
        RealmUtils.saveListToRealm(jsonAssets, AssetDM.class);
    }

    public static ArrayList<AssetVM> getAssetsVM() {
        // Each row is converted at once into a new view model, so the returned list holds plain
        // objects rather than live Realm rows.
        RealmResults<AssetDM> dms = (RealmResults) RealmUtils.getDmObj(AssetDM.class);
        ArrayList<AssetVM> result = new ArrayList<>();
        for (AssetDM dm : dms) {
            result.add(convertDmToVm(dm));
        }
        return result;
    }

    /**
     * Looks up rows whose dbId equals the argument and converts only the first, returning null
     * when none match.
     */
    public static AssetVM getAssetById(String dbId) {
        RealmResults<AssetDM> assetDM = (RealmResults) RealmUtils.getDmObj(AssetDM.class,"dbId", dbId);
        if (assetDM != null && assetDM.size() > 0)
            return convertDmToVm(assetDM.first());

        return null;
    }

    /**
     * Copies the scalar fields first, then converts each nested Realm list into a new list on the
     * view model.
     */
    private static AssetVM convertDmToVm(AssetDM assetDM) {
        AssetVM resAssetVM = new AssetVM();
        resAssetVM.setAddress(assetDM.getAddress());
        resAssetVM.setDbId(assetDM.getDbId());
        resAssetVM.setDescription(assetDM.getDescription());
        resAssetVM.setOwnerAddress(assetDM.getOwnerAddress());
        resAssetVM.setOwnerId(assetDM.getOwnerId());
        resAssetVM.setOwnerName(assetDM.getOwnerName());
        resAssetVM.setPartition(assetDM.getPartition());
        resAssetVM.setSection(assetDM.getSection());
        resAssetVM.setSubPartition(assetDM.getSubPartition());
        resAssetVM.setType(assetDM.getType());

        // Each helper sets a fresh list on resAssetVM, which is empty when the matching Realm list
        // is empty.
        initDiscount(assetDM.getDiscounts(), resAssetVM);
        initMunicipalTaxes(assetDM.getMunicipalTaxes(), resAssetVM);
        initWaterConsumptions(assetDM.getWaterConsumptions(), resAssetVM);
        initArrangment(assetDM.getArrangments(), resAssetVM);


        return resAssetVM;
    }

    /**
     * Converts every arrangement, in the Realm list's order, into a new list, so the view model
     * does not hold the Realm list itself.
     */
    private static void initArrangment(RealmList<ArrangmentDM> arrangmentsDms, AssetVM resAssetVM) {
        List<ArrangmentVM> arrangments = new ArrayList<>();

        for (ArrangmentDM arrangment : arrangmentsDms) {
            arrangments.add(convertArragmnetDmToVm(arrangment));
        }

        resAssetVM.setArrangments(arrangments);
    }

    /**
     * Copies the sixteen arrangement fields one to one, including the bank, branch, card and date
     * strings.
     */
    private static ArrangmentVM convertArragmnetDmToVm(ArrangmentDM arrangment) {
        ArrangmentVM resArrangment = new ArrangmentVM();
        resArrangment.setClientId(arrangment.getClientId());
        resArrangment.setCode(arrangment.getCode());
        resArrangment.setDescription(arrangment.getDescription());
        resArrangment.setArrangmentId(arrangment.getArrangmentId());
        resArrangment.setBranchTyp(arrangment.getBranchTyp());
        resArrangment.setBankCode(arrangment.getBankCode());
        resArrangment.setBankDescription(arrangment.getBankDescription());
        resArrangment.setBranchCode(arrangment.getBranchCode());
        resArrangment.setBranchDescription(arrangment.getBranchDescription());
        resArrangment.setAccountNumber(arrangment.getAccountNumber());
        resArrangment.setProofNumber(arrangment.getProofNumber());
        resArrangment.setStartingString(arrangment.getStartingString());
        resArrangment.setDueString(arrangment.getDueString());
        resArrangment.setCardClientHolderId(arrangment.getCardClientHolderId());
        resArrangment.setCardClientExpirationString(arrangment.getCardClientExpirationString());
        resArrangment.setServiceName(arrangment.getServiceName());

        return resArrangment;
    }

    /**
     * One view model per municipal tax row, kept in the Realm list's order and set as a new list.
     */
    private static void initMunicipalTaxes(RealmList<MunicipalTaxSDM> municipalTaxSDMs, AssetVM resAssetVM) {
        List<MunicipalTaxVM> municipalTaxes = new ArrayList<>();

        for (MunicipalTaxSDM municipalTax : municipalTaxSDMs) {
            municipalTaxes.add(convertMunicipalTaxDmToVm(municipalTax));

        }
        resAssetVM.setMunicipalTaxes(municipalTaxes);
    }

    /**
     * Copies the eight debit, offer, discount and sum fields.
     */
    private static MunicipalTaxVM convertMunicipalTaxDmToVm(MunicipalTaxSDM municipalTaxSDM) {
        MunicipalTaxVM municipalTax = new MunicipalTaxVM();
        municipalTax.setDebitCode(municipalTaxSDM.getDebitCode());
        municipalTax.setDebitName(municipalTaxSDM.getDebitName());
        municipalTax.setDebitQuantity(municipalTaxSDM.getDebitQuantity());
        municipalTax.setOfferSum(municipalTaxSDM.getOfferSum());
        municipalTax.setOfferDiscountSum(municipalTaxSDM.getOfferDiscountSum());
        municipalTax.setSumQuantity(municipalTaxSDM.getSumQuantity());
        municipalTax.setSumOffer(municipalTaxSDM.getSumOffer());
        municipalTax.setSumDiscount(municipalTaxSDM.getSumDiscount());


        return municipalTax;
    }

    /**
     * Builds the water consumption list, and each entry also carries its own converted detail
     * steps.
     */
    private static void initWaterConsumptions(RealmList<WaterConsumptionDM> waterConsumptionDMs, AssetVM resAssetVM) {
        List<WaterConsumptionVM> waterConsumptions = new ArrayList<>();

        for (WaterConsumptionDM waterConsumptionDM : waterConsumptionDMs) {
            waterConsumptions.add(convertWaterConsumptionDmToVm(waterConsumptionDM));
        }

        resAssetVM.setWaterConsumptions(waterConsumptions);
    }

    /**
     * Copies the period, consumption, meter reading and debit fields, then converts the nested
     * sewage detail rows.
     */
    private static WaterConsumptionVM convertWaterConsumptionDmToVm(WaterConsumptionDM waterConsumptionDM) {
        WaterConsumptionVM resWaterConsumption = new WaterConsumptionVM();
        resWaterConsumption.setDbId(waterConsumptionDM.getDbId());
        resWaterConsumption.setTaxPeriod(waterConsumptionDM.getTaxPeriod());
        resWaterConsumption.setTaxPeriodDesc(waterConsumptionDM.getTaxPeriodDesc());
        resWaterConsumption.setYear(waterConsumptionDM.getYear());
        resWaterConsumption.setSharedConsumption(waterConsumptionDM.getSharedConsumption());
        resWaterConsumption.setPrivateConsumption(waterConsumptionDM.getPrivateConsumption());
        resWaterConsumption.setGardenConsumption(waterConsumptionDM.getGardenConsumption());
        resWaterConsumption.setTotalConsumption(waterConsumptionDM.getTotalConsumption());
        resWaterConsumption.setEstimatedConsumption(waterConsumptionDM.isEstimatedConsumption());
        resWaterConsumption.setDebitCode(waterConsumptionDM.getDebitCode());
        resWaterConsumption.setDebitName(waterConsumptionDM.getDebitName());
        resWaterConsumption.setClassName(waterConsumptionDM.getClassName());
        resWaterConsumption.setHydrometerId(waterConsumptionDM.getHydrometerId());
        resWaterConsumption.setPreviousReading(waterConsumptionDM.getPreviousReading());
        resWaterConsumption.setCurrentReading(waterConsumptionDM.getCurrentReading());
        resWaterConsumption.setReadingString(waterConsumptionDM.getReadingString());

        // This is the second level of nesting: each consumption gets its own new detail list.
        initDetails(waterConsumptionDM.getWaterSewageConsumptionsDetails(), resWaterConsumption);

        return resWaterConsumption;
    }

    /**
     * One view model per detail row, in the Realm list's order.
     */
    private static void initDetails(RealmList<WaterSewageConsumptionsDetailsDM> waterSewageConsumptionsDetailsDMs, WaterConsumptionVM waterConsumptionVM) {
        List<WaterSewageConsumptionsDetailsVM> waterSewageConsumptionsDetails = new ArrayList<>();
        for (WaterSewageConsumptionsDetailsDM waterSewageConsumptionsDetailsDM : waterSewageConsumptionsDetailsDMs) {
            waterSewageConsumptionsDetails.add(convertWaterSewageConsumptionsDetailsDmToVm(waterSewageConsumptionsDetailsDM));
        }

        waterConsumptionVM.setWaterSewageConsumptionsDetails(waterSewageConsumptionsDetails);
    }

    /**
     * Copies level, measured amount, multiplier, step sum and total sum.
     */
    private static WaterSewageConsumptionsDetailsVM convertWaterSewageConsumptionsDetailsDmToVm(WaterSewageConsumptionsDetailsDM waterSewageConsumptionsDetailsDM) {
        WaterSewageConsumptionsDetailsVM resWaterSewageConsumptionsDetails = new WaterSewageConsumptionsDetailsVM();
        resWaterSewageConsumptionsDetails.setLevel(waterSewageConsumptionsDetailsDM.getLevel());
        resWaterSewageConsumptionsDetails.setMeasuredAmount(waterSewageConsumptionsDetailsDM.getMeasuredAmount());
        resWaterSewageConsumptionsDetails.setMultiplier(waterSewageConsumptionsDetailsDM.getMultiplier());
        resWaterSewageConsumptionsDetails.setStepSum(waterSewageConsumptionsDetailsDM.getStepSum());
        resWaterSewageConsumptionsDetails.setSumAll(waterSewageConsumptionsDetailsDM.getSumAll());

        return resWaterSewageConsumptionsDetails;
    }

    /**
     * Discounts are converted the same way, into a new list set on the asset.
     */
    private static void initDiscount(RealmList<DiscountDM> discountDMs, AssetVM resAssetVM) {
        List<DiscountVM> discounts = new ArrayList<>();

        for (DiscountDM discountDM : discountDMs) {
            discounts.add(convertDiscountDmToVm(discountDM));
        }

        resAssetVM.setDiscounts(discounts);
    }

    /**
     * Copies code, name, start and due strings and service name.
     */
    private static DiscountVM convertDiscountDmToVm(DiscountDM discountDM) {
        DiscountVM resDiscount = new DiscountVM();
        resDiscount.setCode(discountDM.getCode());
        resDiscount.setName(discountDM.getName());
        resDiscount.setStartingString(discountDM.getStartingString());
        resDiscount.setDueString(discountDM.getDueString());
        resDiscount.setServiceName(discountDM.getServiceName());

        return resDiscount;
    }

    /**
     * Clears the cached assets only; ASSETS_TIMESTAMP is left as it is.
     */
    public static void removeAssets() {
        RealmUtils.clearTable(AssetDM.class);
    }
}
