/*
 * Holds one coupon's number and its expiration and realization date strings. Getters and setters
 * forward to realmGet$ and realmSet$, so a Realm proxy subclass can serve them from the stored
 * row.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.CouponWithdrawalsDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row of one coupon taken for a benefit. The dates are the server's strings.
 */
@RealmClass
public class CouponWithdrawalsDM extends RealmObject implements CouponWithdrawalsDMRealmProxyInterface {

    private String CouponNumber;
    /**
     * The dates are never parsed here; sorting a Realm query on these columns orders them as text,
     * not by date.
     */
    private String ExpirationDate;
    private String RealizationDate;

    /**
     * The cast runs only for a proxy subclass; new CouponWithdrawalsDM() skips it.
     */
    public CouponWithdrawalsDM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCouponNumber() {
        return realmGet$CouponNumber();
    }

    public String getExpirationDate() {
        return realmGet$ExpirationDate();
    }

    public String getRealizationDate() {
        return realmGet$RealizationDate();
    }

    /**
     * On a managed object each setter must run inside a Realm write transaction.
     */
    public void setCouponNumber(String couponNumber) {
        realmSet$CouponNumber(couponNumber);
    }

    public void setExpirationDate(String expirationDate) {
        realmSet$ExpirationDate(expirationDate);
    }

    public void setRealizationDate(String realizationDate) {
        realmSet$RealizationDate(realizationDate);
    }

    @Override
    public String realmGet$CouponNumber() {
        return CouponNumber;
    }

    @Override
    public String realmGet$ExpirationDate() {
        return ExpirationDate;
    }

    @Override
    public String realmGet$RealizationDate() {
        return RealizationDate;
    }

    @Override
    public void realmSet$CouponNumber(String couponNumber) {
        this.CouponNumber = couponNumber;
    }

    @Override
    public void realmSet$ExpirationDate(String expirationDate) {
        this.ExpirationDate = expirationDate;
    }

    @Override
    public void realmSet$RealizationDate(String realizationDate) {
        this.RealizationDate = realizationDate;
    }
}
