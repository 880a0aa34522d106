/*
 * Declares Realm accessor pairs for a fuller benefit record. It repeats many BenefitDM fields and
 * adds location, business and category data. The added data are coordinates as doubles, a single
 * neighborhoodId, BusinessId, CategoryId, a map icon URL, a business image URL, a phone number and
 * a geolocation name. Some names differ in case from BenefitDM, for example BusinessesNames
 * against businessesNames, so accessors cannot be matched between the two interfaces by name.
 */
package io.realm;

import com.velrotix.metrocity.models.DM.RealmObjects.RInteger;
import com.velrotix.metrocity.models.DM.RealmObjects.RString;

public interface BenefitFullDataDMRealmProxyInterface {
    /**
     * locationX and locationY are primitive doubles, so a missing position reads as 0.0 rather
     * than null.
     */
    public double realmGet$locationX();
    public void realmSet$locationX(double value);
    public double realmGet$locationY();
    public void realmSet$locationY(double value);
    /**
     * neighborhoodId is one int, kept alongside the Neighborhood RInteger list below.
     */
    public int realmGet$neighborhoodId();
    public void realmSet$neighborhoodId(int value);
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
    public String realmGet$Thumbnail1x1Image();
    public void realmSet$Thumbnail1x1Image(String value);
    public String realmGet$Thumbnail1x2Image();
    public void realmSet$Thumbnail1x2Image(String value);
    public RealmList<RInteger> realmGet$Neighborhood();
    public void realmSet$Neighborhood(RealmList<RInteger> value);
    public String realmGet$Description();
    public void realmSet$Description(String value);
    /**
     * BusinessesNames and BusinessesAddresses start with a capital B here, unlike the matching
     * lists in BenefitDM.
     */
    public RealmList<RString> realmGet$BusinessesNames();
    public void realmSet$BusinessesNames(RealmList<RString> value);
    public RealmList<RString> realmGet$BusinessesAddresses();
    public void realmSet$BusinessesAddresses(RealmList<RString> value);
    public RealmList<RInteger> realmGet$CouponsList();
    public void realmSet$CouponsList(RealmList<RInteger> value);
    public boolean realmGet$isAllocateCoupons();
    public void realmSet$isAllocateCoupons(boolean value);
    public String realmGet$ValidFrom();
    public void realmSet$ValidFrom(String value);
    public String realmGet$ValidThru();
    public void realmSet$ValidThru(String value);
    public int realmGet$CouponPerUser();
    public void realmSet$CouponPerUser(int value);
    public boolean realmGet$IsAvailable();
    public void realmSet$IsAvailable(boolean value);
    /**
     * OwnerId is a long, while Id, BusinessId and CategoryId are ints.
     */
    public long realmGet$OwnerId();
    public void realmSet$OwnerId(long value);
    public String realmGet$businessImageUrl();
    public void realmSet$businessImageUrl(String value);
    public int realmGet$CategoryId();
    public void realmSet$CategoryId(int value);
    public String realmGet$MapIconUrl();
    public void realmSet$MapIconUrl(String value);
    public int realmGet$BusinessId();
    public void realmSet$BusinessId(int value);
    public String realmGet$geoLocationName();
    public void realmSet$geoLocationName(String value);
    public String realmGet$PhoneNumber();
    public void realmSet$PhoneNumber(String value);
    /**
     * HursToRealize is spelled this way here, while BenefitWithdrawalDM names its field
     * HoursToRealize, so the two accessors do not match by name.
     */
    public double realmGet$HursToRealize();
    public void realmSet$HursToRealize(double value);
}
