/*
 * Declares Realm accessor pairs for a municipal tax line: an int debit code with its name, and
 * float quantity, discount and offer sums.
 */
package io.realm;

public interface MunicipalTaxSDMRealmProxyInterface {
    /**
     * Every amount is a float, which carries only about seven significant digits, so a value such
     * as 0.1f is not stored exactly and sums of many entries can drift in the last digits.
     */
    public float realmGet$sumDiscount();
    public void realmSet$sumDiscount(float value);
    public float realmGet$sumQuantity();
    public void realmSet$sumQuantity(float value);
    public int realmGet$debitCode();
    public void realmSet$debitCode(int value);
    public float realmGet$offerSum();
    public void realmSet$offerSum(float value);
    public float realmGet$offerDiscountSum();
    public void realmSet$offerDiscountSum(float value);
    public String realmGet$debitName();
    public void realmSet$debitName(String value);
    public float realmGet$debitQuantity();
    public void realmSet$debitQuantity(float value);
    public float realmGet$sumOffer();
    public void realmSet$sumOffer(float value);
}
