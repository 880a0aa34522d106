/*
 * Declares Realm accessor pairs for an asset record. The record holds owner and address text,
 * numeric type, section, partition and subPartition fields, and four linked lists of other model
 * types. dbId is a String field kept alongside these.
 */
package io.realm;

import com.velrotix.metrocity.models.DM.ArrangmentDM;
import com.velrotix.metrocity.models.DM.DiscountDM;
import com.velrotix.metrocity.models.DM.MunicipalTaxSDM;
import com.velrotix.metrocity.models.DM.WaterConsumptionDM;

public interface AssetDMRealmProxyInterface {
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$ownerName();
    public void realmSet$ownerName(String value);
    public String realmGet$ownerAddress();
    public void realmSet$ownerAddress(String value);
    public String realmGet$ownerId();
    public void realmSet$ownerId(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    /**
     * subPartition, partition and section are plain ints, so an unset value reads as 0 rather than
     * null.
     */
    public int realmGet$subPartition();
    public void realmSet$subPartition(int value);
    public int realmGet$partition();
    public void realmSet$partition(int value);
    public int realmGet$section();
    public void realmSet$section(int value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * Each of the four RealmList accessors links the asset to a list of another model type:
     * DiscountDM, MunicipalTaxSDM, ArrangmentDM and WaterConsumptionDM.
     */
    public RealmList<DiscountDM> realmGet$discounts();
    public void realmSet$discounts(RealmList<DiscountDM> value);
    public RealmList<MunicipalTaxSDM> realmGet$municipalTaxes();
    public void realmSet$municipalTaxes(RealmList<MunicipalTaxSDM> value);
    public RealmList<ArrangmentDM> realmGet$arrangments();
    public void realmSet$arrangments(RealmList<ArrangmentDM> value);
    public RealmList<WaterConsumptionDM> realmGet$waterConsumptions();
    public void realmSet$waterConsumptions(RealmList<WaterConsumptionDM> value);
    public String realmGet$dbId();
    public void realmSet$dbId(String value);
}
