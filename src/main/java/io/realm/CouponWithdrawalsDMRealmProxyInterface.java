/*
 * Declares Realm accessor pairs for a coupon's three text fields. Both dates are stored as plain
 * strings rather than Date values, so any parsing is left to the caller.
 */
package io.realm;

public interface CouponWithdrawalsDMRealmProxyInterface {
    public String realmGet$CouponNumber();
    public void realmSet$CouponNumber(String value);
    public String realmGet$ExpirationDate();
    public void realmSet$ExpirationDate(String value);
    public String realmGet$RealizationDate();
    public void realmSet$RealizationDate(String value);
}
