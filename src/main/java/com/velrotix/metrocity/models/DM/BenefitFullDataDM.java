/*
 * Holds the detailed form of a benefit as a Realm-persisted object, pairing the fields also found
 * in BenefitDM with contact, business, category, neighborhood and map data. Every member is a
 * plain field with a getter and setter; nothing is computed, validated or converted, so values
 * read back are the ones last set or loaded by Realm. Unlike BenefitDM, it does not implement
 * Serializable and stores its hours value as an ordinary persisted field, so that value does
 * survive a save and reload.
 */
package com.velrotix.metrocity.models.DM;

import com.velrotix.metrocity.models.DM.RealmObjects.RInteger;
import com.velrotix.metrocity.models.DM.RealmObjects.RString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * Plain Realm model: Realm stores the fields below under these names, so renaming one changes the
 * stored schema.
 */
@RealmClass
public class BenefitFullDataDM extends RealmObject {

    private int Id;
    private String BusinessName;
    private String BusinessLocation;
    private String Title;
    private String Description;
    private String FormattedDesc;
    private String Thumbnail1x1Image;
    private String Thumbnail1x2Image;
    private String ValidFrom;
    private String ValidThru;
    private String FormattedDate;
    private boolean isAllocateCoupons;
    private int CouponPerUser;
    private String PhoneNumber;
    /**
     * A single business id sits next to the BusinessesNames and BusinessesAddresses lists; the
     * class keeps no link between them, so any agreement between the single and list values is up
     * to the code that fills them.
     */
    private int BusinessId;
    private long OwnerId;
    /**
     * Category is a single int here, whereas BenefitDM carries category names and colors as lists.
     */
    private int CategoryId;
    private boolean IsAvailable;
    private RealmList<RInteger> CouponsList;
    private RealmList<RString> BusinessesNames;
    private RealmList<RString> BusinessesAddresses;
    private String businessImageUrl;
    /**
     * neighborhoodId and the Neighborhood list are independent fields; setting one does not update
     * the other.
     */
    private int neighborhoodId;
    private RealmList<RInteger> Neighborhood;
    /**
     * Map coordinates are two doubles; both default to 0.0 when never set, which a reader cannot
     * tell apart from a real 0.0 coordinate.
     */
    private double locationX;
    private double locationY;
    private String geoLocationName;
    private double HursToRealize;
    private String SubTitle;
    private String MapIconUrl;

    /**
     * Realm creates instances through this public no-argument constructor; a new object has no
     * subtitle until setSubTitle is called.
     */
    public BenefitFullDataDM() {
        SubTitle=null;
    }

    public RealmList<RString> getBusinessesAddresses() {
        return BusinessesAddresses;
    }

    public void setBusinessesAddresses(RealmList<RString> businessesAddresses) {
        BusinessesAddresses = businessesAddresses;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public String getBusinessLocation() {
        return BusinessLocation;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public void setBusinessLocation(String businessLocation) {
        BusinessLocation = businessLocation;
    }

    public int getCouponPerUser() {
        return CouponPerUser;
    }

    public void setCouponPerUser(int couponPerUser) {
        CouponPerUser = couponPerUser;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getFormattedDesc() {
        return FormattedDesc;
    }

    public void setFormattedDesc(String formattedDesc) {
        FormattedDesc = formattedDesc;
    }

    public String getThumbnail1x1Image() {
        return Thumbnail1x1Image;
    }

    public void setThumbnail1x1Image(String thumbnail1x1Image) {
        Thumbnail1x1Image = thumbnail1x1Image;
    }

    public String getThumbnail1x2Image() {
        return Thumbnail1x2Image;
    }

    public void setThumbnail1x2Image(String thumbnail1x2Image) {
        Thumbnail1x2Image = thumbnail1x2Image;
    }

    public String getValidFrom() {
        return ValidFrom;
    }

    public void setValidFrom(String validFrom) {
        ValidFrom = validFrom;
    }

    public String getValidThru() {
        return ValidThru;
    }

    public void setValidThru(String validThru) {
        ValidThru = validThru;
    }

    public String getFormattedDate() {
        return FormattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        FormattedDate = formattedDate;
    }

    public long getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(long ownerId) {
        OwnerId = ownerId;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    /**
     * Named getIsAvailable, unlike isIsAvailable in BenefitDM, so code that copies values between
     * the two classes must use each class's own accessor name.
     */
    public boolean getIsAvailable() {
        return IsAvailable;
    }

    public void setIsAvailable(boolean isAvailable) {
        IsAvailable = isAvailable;
    }

    public RealmList<RInteger> getCouponsList() {
        return CouponsList;
    }

    public void setCouponsList(RealmList<RInteger> couponsList) {
        CouponsList = couponsList;
    }

    public int getNeighborhoodId() {
        return neighborhoodId;
    }

    public void setNeighborhoodId(int neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public void setNeighborhood(RealmList<RInteger> neighborhood) {
        Neighborhood = neighborhood;
    }

    public RealmList<RInteger> getNeighborhood() {
        return Neighborhood;
    }

    public double getLocationX() {
        return locationX;
    }

    public void setLocationX(double locationX) {
        this.locationX = locationX;
    }

    public double getLocationY() {
        return locationY;
    }

    public void setLocationY(double locationY) {
        this.locationY = locationY;
    }

    public String getGeoLocationName() {
        return geoLocationName;
    }

    public void setGeoLocationName(String geoLocationName) {
        this.geoLocationName = geoLocationName;
    }

    public double getHursToRealize() {
        return HursToRealize;
    }

    public void setHursToRealize(double hursToRealize) {
        HursToRealize = hursToRealize;
    }

    public String getBusinessImageUrl() {
        return businessImageUrl;
    }

    public void setBusinessImageUrl(String businessImageUrl) {
        this.businessImageUrl = businessImageUrl;
    }

    public int getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(int businessId) {
        BusinessId = businessId;
    }

    public RealmList<RString> getBusinessesNames() {
        return BusinessesNames;
    }

    public void setBusinessesNames(RealmList<RString> businessesNames) {
        BusinessesNames = businessesNames;
    }

    public boolean isAllocateCoupons() {
        return isAllocateCoupons;
    }

    public void setIsAllocateCoupons(boolean isAllocateCoupons) {
        this.isAllocateCoupons = isAllocateCoupons;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    /**
     * The map icon and business image are stored only as strings; nothing here loads or checks
     * them.
     */
    public String getMapIconUrl() {
        return MapIconUrl;
    }

    public void setMapIconUrl(String mapIconUrl) {
        MapIconUrl = mapIconUrl;
    }
}
