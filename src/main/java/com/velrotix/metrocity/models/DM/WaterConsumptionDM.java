/*
 * Holds one period of water use: tax period number and text, year, shared, private, garden and
 * total consumption, an estimated flag, debit code and name, class name, hydrometer id, previous
 * and current readings, a reading string and its tariff-level rows. It defines getters only, each
 * returning its field, so nothing in this class writes a value.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * Realm row of one water consumption period of an asset, with its sewage details as a linked
 * list. Amounts and readings are floats.
 */
@RealmClass
public class WaterConsumptionDM extends RealmObject {

    private String dbId;
    private int taxPeriod;
    private String taxPeriodDesc;
    private int year;
    private float sharedConsumption;
    private float privateConsumption;
    private float gardenConsumption;
    /**
     * totalConsumption is stored as given, not summed here. With shared 2.0, private 5.5 and
     * garden 1.0, getTotalConsumption still returns whatever total was stored, not 8.5.
     */
    private float totalConsumption;
    private boolean estimatedConsumption;
    private float debitCode;
    private String debitName;
    private String className;
    private String hydrometerId;
    /**
     * Both readings are kept as stored; this class computes no difference between them.
     */
    private float previousReading;
    private float currentReading;
    private String readingString;
    /**
     * On a managed row Realm gives a list, which may be empty; on an object made with new this
     * stays null.
     */
    private RealmList<WaterSewageConsumptionsDetailsDM> waterSewageConsumptionsDetails;

    public String getDbId() {
        return this.dbId;
    }

    public int getTaxPeriod() {
        return this.taxPeriod;
    }

    public String getTaxPeriodDesc() {
        return this.taxPeriodDesc;
    }

    public int getYear() {
        return this.year;
    }

    public float getSharedConsumption() {
        return this.sharedConsumption;
    }

    public float getPrivateConsumption() {
        return this.privateConsumption;
    }

    public float getGardenConsumption() {
        return this.gardenConsumption;
    }

    public float getTotalConsumption() {
        return this.totalConsumption;
    }

    public boolean isEstimatedConsumption() {
        return this.estimatedConsumption;
    }

    public float getDebitCode() {
        return this.debitCode;
    }

    public String getDebitName() {
        return this.debitName;
    }

    public String getClassName() {
        return this.className;
    }

    public String getHydrometerId() {
        return this.hydrometerId;
    }

    public float getPreviousReading() {
        return this.previousReading;
    }

    public float getCurrentReading() {
        return this.currentReading;
    }

    public String getReadingString() {
        return this.readingString;
    }

    public RealmList<WaterSewageConsumptionsDetailsDM> getWaterSewageConsumptionsDetails() {
        return this.waterSewageConsumptionsDetails;
    }
}
