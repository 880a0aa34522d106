/*
 * Declares Realm accessor pairs for a benefit record. It holds text fields for business, title,
 * description and dates, image references, coupon settings, and several lists of wrapped ints and
 * strings. It also holds one linked EventBenefitDM. Most names start with a capital letter. The
 * businesses lists and isAllocateCoupons start in lower case, so the exact spelling matters when
 * calling them.
 */
package io.realm;

import com.velrotix.metrocity.models.DM.EventBenefitDM;
import com.velrotix.metrocity.models.DM.RealmObjects.RInteger;
import com.velrotix.metrocity.models.DM.RealmObjects.RString;

public interface BenefitDMRealmProxyInterface {
    public int realmGet$Id();
    public void realmSet$Id(int value);
    public String realmGet$BusinessName();
    public void realmSet$BusinessName(String value);
    public String realmGet$BusinessLocation();
    public void realmSet$BusinessLocation(String value);
    public String realmGet$Title();
    public void realmSet$Title(String value);
    public String realmGet$SubTitle();
    public void realmSet$SubTitle(String value);
    public String realmGet$FormattedDesc();
    public void realmSet$FormattedDesc(String value);
    public String realmGet$FormattedDate();
    public void realmSet$FormattedDate(String value);
    /**
     * OwnerId is a long, while Id is an int, so the two need different numeric types in callers.
     */
    public long realmGet$OwnerId();
    public void realmSet$OwnerId(long value);
    /**
     * Categories and CategoriesColors are separate RString lists; nothing in this interface ties
     * an entry in one to an entry in the other.
     */
    public RealmList<RString> realmGet$Categories();
    public void realmSet$Categories(RealmList<RString> value);
    public String realmGet$Thumbnail1x1Image();
    public void realmSet$Thumbnail1x1Image(String value);
    public String realmGet$Thumbnail1x2Image();
    public void realmSet$Thumbnail1x2Image(String value);
    public RealmList<RInteger> realmGet$Neighborhood();
    public void realmSet$Neighborhood(RealmList<RInteger> value);
    public String realmGet$Description();
    public void realmSet$Description(String value);
    /**
     * Business ids, names and addresses are held in three separate lists, ids as RInteger and the
     * other two as RString.
     */
    public RealmList<RInteger> realmGet$businessesIds();
    public void realmSet$businessesIds(RealmList<RInteger> value);
    public RealmList<RString> realmGet$businessesNames();
    public void realmSet$businessesNames(RealmList<RString> value);
    public RealmList<RString> realmGet$businessesAddress();
    public void realmSet$businessesAddress(RealmList<RString> value);
    public RealmList<RInteger> realmGet$CouponsList();
    public void realmSet$CouponsList(RealmList<RInteger> value);
    public boolean realmGet$isAllocateCoupons();
    public void realmSet$isAllocateCoupons(boolean value);
    /**
     * Event is a single linked EventBenefitDM object rather than a list.
     */
    public EventBenefitDM realmGet$Event();
    public void realmSet$Event(EventBenefitDM value);
    /**
     * ValidFrom and ValidThru are Strings, so the validity window reaches callers as text.
     */
    public String realmGet$ValidFrom();
    public void realmSet$ValidFrom(String value);
    public String realmGet$ValidThru();
    public void realmSet$ValidThru(String value);
    /**
     * CouponPerUser is a primitive int, so an unset value reads as 0.
     */
    public int realmGet$CouponPerUser();
    public void realmSet$CouponPerUser(int value);
    public boolean realmGet$IsAvailable();
    public void realmSet$IsAvailable(boolean value);
    public RealmList<RString> realmGet$CategoriesColors();
    public void realmSet$CategoriesColors(RealmList<RString> value);
}
