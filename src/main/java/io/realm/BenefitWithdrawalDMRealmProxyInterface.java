/*
 * Declares Realm accessor pairs for a benefit withdrawal record. It holds availability, ids, text
 * and validity fields, lists of business data and categories, and a list of CouponWithdrawalsDM
 * objects. Time is held as a String.
 */
package io.realm;

import com.velrotix.metrocity.models.DM.CouponWithdrawalsDM;
import com.velrotix.metrocity.models.DM.RealmObjects.RInteger;
import com.velrotix.metrocity.models.DM.RealmObjects.RString;

public interface BenefitWithdrawalDMRealmProxyInterface {
    /**
     * isAvailable starts in lower case, unlike IsAvailable in the other benefit interfaces.
     */
    public boolean realmGet$isAvailable();
    public void realmSet$isAvailable(boolean value);
    public int realmGet$Id();
    public void realmSet$Id(int value);
    public long realmGet$OwnerId();
    public void realmSet$OwnerId(long value);
    public String realmGet$Title();
    public void realmSet$Title(String value);
    public String realmGet$Description();
    public void realmSet$Description(String value);
    public RealmList<RString> realmGet$businessesAddress();
    public void realmSet$businessesAddress(RealmList<RString> value);
    public RealmList<RString> realmGet$businessesNames();
    public void realmSet$businessesNames(RealmList<RString> value);
    public RealmList<RString> realmGet$Categories();
    public void realmSet$Categories(RealmList<RString> value);
    public String realmGet$ValidFrom();
    public void realmSet$ValidFrom(String value);
    public String realmGet$ValidThru();
    public void realmSet$ValidThru(String value);
    public String realmGet$FormattedDate();
    public void realmSet$FormattedDate(String value);
    public boolean realmGet$isAllocateCoupons();
    public void realmSet$isAllocateCoupons(boolean value);
    /**
     * BusineesesIds is spelled this way and holds RInteger elements, while the business names and
     * addresses lists hold RString.
     */
    public RealmList<RInteger> realmGet$BusineesesIds();
    public void realmSet$BusineesesIds(RealmList<RInteger> value);
    public String realmGet$Thumbnail1x1Image();
    public void realmSet$Thumbnail1x1Image(String value);
    public String realmGet$Thumbnail1x2Image();
    public void realmSet$Thumbnail1x2Image(String value);
    /**
     * HoursToRealize is a primitive double, so an unset value reads as 0.0.
     */
    public double realmGet$HoursToRealize();
    public void realmSet$HoursToRealize(double value);
    /**
     * CouponWithdrawals links a RealmList of CouponWithdrawalsDM objects owned by this record.
     */
    public RealmList<CouponWithdrawalsDM> realmGet$CouponWithdrawals();
    public void realmSet$CouponWithdrawals(RealmList<CouponWithdrawalsDM> value);
    public String realmGet$Time();
    public void realmSet$Time(String value);
}
