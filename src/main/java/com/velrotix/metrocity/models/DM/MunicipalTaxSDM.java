/*
 * Realm-persisted line of a municipal tax debit. It holds a debitCode and debitName, quantity,
 * offer and discount amounts, and three sum fields, all stored as float values behind plain
 * accessors.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass
public class MunicipalTaxSDM extends RealmObject {
    private int debitCode;
    private String debitName;
    /**
     * A float keeps about seven significant digits. For example, 16777217 is stored as 16777216
     * and 0.1f is not exactly 0.1, so totals built from these fields can drift.
     */
    private float debitQuantity;
    private float offerSum;
    private float offerDiscountSum;
    /**
     * The sum fields are stored exactly as given. Nothing here recomputes them from debitQuantity,
     * offerSum or offerDiscountSum, so callers must keep them consistent.
     */
    private float sumQuantity;
    private float sumOffer;
    private float sumDiscount;

    public int getDebitCode() {
        return debitCode;
    }

    public void setDebitCode(int debitCode) {
        this.debitCode = debitCode;
    }

    public String getDebitName() {
        return debitName;
    }

    public void setDebitName(String debitName) {
        this.debitName = debitName;
    }

    public float getDebitQuantity() {
        return debitQuantity;
    }

    public void setDebitQuantity(float debitQuantity) {
        this.debitQuantity = debitQuantity;
    }

    public float getOfferSum() {
        return offerSum;
    }

    public void setOfferSum(float offerSum) {
        this.offerSum = offerSum;
    }

    public float getOfferDiscountSum() {
        return offerDiscountSum;
    }

    public void setOfferDiscountSum(float offerDiscountSum) {
        this.offerDiscountSum = offerDiscountSum;
    }

    public float getSumQuantity() {
        return sumQuantity;
    }

    public void setSumQuantity(float sumQuantity) {
        this.sumQuantity = sumQuantity;
    }

    public float getSumOffer() {
        return sumOffer;
    }

    public void setSumOffer(float sumOffer) {
        this.sumOffer = sumOffer;
    }

    public float getSumDiscount() {
        return sumDiscount;
    }

    public void setSumDiscount(float sumDiscount) {
        this.sumDiscount = sumDiscount;
    }
}
