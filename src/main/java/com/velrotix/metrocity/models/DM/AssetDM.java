/*
 * Holds one asset as a Realm model: its owner, address and partition and section numbers, plus
 * four linked lists of DiscountDM, MunicipalTaxSDM, ArrangmentDM and WaterConsumptionDM rows. The
 * public getters go through the realmGet$ accessors. On an instance Realm returns, they read the
 * stored row and the lists are live views of the linked rows; on a plain instance they return its
 * own fields. Only the realmSet$ accessors write, and they assign each list as given.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.AssetDMRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row of one asset with its discounts, taxes, arrangements and water consumptions as
 * linked lists. createAllFromJson fills the lists from the nested JSON arrays.
 */
@RealmClass
public class AssetDM extends RealmObject implements AssetDMRealmProxyInterface {

    /**
     * Held as a raw int; nothing here maps it to a name.
     */
    private int type;
    private String ownerName;
    private String ownerAddress;
    private String ownerId;
    private String address;
    /**
     * Java ints start at 0, so on an instance built with new, an unset subPartition, partition or
     * section reads as 0.
     */
    private int subPartition;
    private int partition;
    private int section;
    private String description;
    /**
     * On an instance built with new, these list fields stay null until realmSet$ assigns a list; a
     * managed instance gets its RealmList from Realm instead. Deleting the asset row removes its
     * links but not the linked rows, since Realm does not cascade deletes.
     */
    private RealmList<DiscountDM> discounts;
    private RealmList<MunicipalTaxSDM> municipalTaxes;
    private RealmList<ArrangmentDM> arrangments;
    private RealmList<WaterConsumptionDM> waterConsumptions;
    private String dbId;

    public AssetDM() {
        // Realm's generated proxy subclass implements RealmObjectProxy and gets its Realm context
        // injected here; a plain new AssetDM() skips the call.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAddress() {
        return realmGet$address();
    }

    public String getDbId() {
        return realmGet$dbId();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getOwnerAddress() {
        return realmGet$ownerAddress();
    }

    public String getOwnerId() {
        return realmGet$ownerId();
    }

    public String getOwnerName() {
        return realmGet$ownerName();
    }

    public int getPartition() {
        return realmGet$partition();
    }

    public int getSection() {
        return realmGet$section();
    }

    public int getSubPartition() {
        return realmGet$subPartition();
    }

    public int getType() {
        return realmGet$type();
    }

    public RealmList<DiscountDM> getDiscounts() {
        return realmGet$discounts();
    }

    public RealmList<MunicipalTaxSDM> getMunicipalTaxes() {
        return realmGet$municipalTaxes();
    }

    public RealmList<WaterConsumptionDM> getWaterConsumptions() {
        return realmGet$waterConsumptions();
    }

    public RealmList<ArrangmentDM> getArrangments() {
        return realmGet$arrangments();
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$ownerName() {
        return ownerName;
    }

    @Override
    public String realmGet$ownerAddress() {
        return ownerAddress;
    }

    @Override
    public String realmGet$ownerId() {
        return ownerId;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public int realmGet$subPartition() {
        return subPartition;
    }

    @Override
    public int realmGet$partition() {
        return partition;
    }

    @Override
    public int realmGet$section() {
        return section;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    /**
     * Returns the field itself, not a copy, so on a plain instance any change a caller makes to
     * the returned list changes this asset's list.
     */
    @Override
    public RealmList<DiscountDM> realmGet$discounts() {
        return discounts;
    }

    @Override
    public RealmList<MunicipalTaxSDM> realmGet$municipalTaxes() {
        return municipalTaxes;
    }

    @Override
    public RealmList<ArrangmentDM> realmGet$arrangments() {
        return arrangments;
    }

    @Override
    public RealmList<WaterConsumptionDM> realmGet$waterConsumptions() {
        return waterConsumptions;
    }

    @Override
    public String realmGet$dbId() {
        return dbId;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$ownerName(String ownerName) {
        this.ownerName = ownerName;
    }

    @Override
    public void realmSet$ownerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    @Override
    public void realmSet$ownerId(String ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$subPartition(int subPartition) {
        this.subPartition = subPartition;
    }

    @Override
    public void realmSet$partition(int partition) {
        this.partition = partition;
    }

    @Override
    public void realmSet$section(int section) {
        this.section = section;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$discounts(RealmList<DiscountDM> discounts) {
        this.discounts = discounts;
    }

    @Override
    public void realmSet$municipalTaxes(RealmList<MunicipalTaxSDM> municipalTaxes) {
        this.municipalTaxes = municipalTaxes;
    }

    @Override
    public void realmSet$arrangments(RealmList<ArrangmentDM> arrangments) {
        this.arrangments = arrangments;
    }

    @Override
    public void realmSet$waterConsumptions(RealmList<WaterConsumptionDM> waterConsumptions) {
        this.waterConsumptions = waterConsumptions;
    }

    @Override
    public void realmSet$dbId(String dbId) {
        this.dbId = dbId;
    }
}
