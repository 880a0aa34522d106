/*
 * Holds one municipal charge line: an int debit code, a debit name, and float amounts for
 * quantity, offer and discount together with their sums. No value is computed here, so the sum
 * fields are stored as given rather than added up from the other fields. toString gives a one-line
 * dump of every field.
 */
package com.velrotix.metrocity.models.VM;

public class MunicipalTaxVM {

    /**
     * These fields are package-private and default to 0 or null.
     */
    int debitCode;
    String debitName;
    float debitQuantity;
    float offerSum;
    float offerDiscountSum;
    float sumQuantity;
    float sumOffer;
    float sumDiscount;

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

    @Override
    public String toString() {
        return "MunicipalTaxSDM{" +
                "debitCode=" + debitCode +
                ", debitName='" + debitName + '\'' +
                ", debitQuantity=" + debitQuantity +
                ", offerSum=" + offerSum +
                ", offerDiscountSum=" + offerDiscountSum +
                ", sumQuantity=" + sumQuantity +
                ", sumOffer=" + sumOffer +
                ", sumDiscount=" + sumDiscount +
            '}';
    }
}
