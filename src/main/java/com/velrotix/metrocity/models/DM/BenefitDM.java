/*
 * Holds one benefit record as a Realm-persisted object: identity, business and text fields, image
 * references, a validity window, category and coupon lists, neighborhood and business lists, and
 * an optional event link. Callers fill it through setters and read it through getters. No method
 * here validates, converts or derives a value. The hours value is marked @Ignore, so it lives only
 * on the Java instance and not in the stored record.
 */
package com.velrotix.metrocity.models.DM;

import com.velrotix.metrocity.models.DM.RealmObjects.RInteger;
import com.velrotix.metrocity.models.DM.RealmObjects.RString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * Extends RealmObject so Realm can persist it, and implements Serializable so the same instance
 * can also be written with Java serialization.
 */
@RealmClass
public class BenefitDM extends RealmObject implements Serializable {

    /**
     * Fixed serialization id: keeping this value lets previously serialized instances still
     * deserialize after compatible field changes, while changing it makes them fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7198002096350225335L;

    /**
     * Integer identifier of the benefit; nothing here marks it as a Realm primary key, so Realm
     * itself does not stop two stored records from sharing an Id.
     */
    private int Id;

    private String BusinessName;
    private String BusinessLocation;
    private String Title;
    private String SubTitle;
    private String Description;
    private String FormattedDesc;
    private String Thumbnail1x1Image;
    private String Thumbnail1x2Image;
    /**
     * Validity bounds are kept as plain strings; no parsing or ordering check happens here, so
     * their format is whatever the caller stored.
     */
    private String ValidFrom;
    private String ValidThru;
    /**
     * List fields hold their values as RString or RInteger elements inside a RealmList rather than
     * in plain Java lists, which is the element form this model uses for Realm storage.
     */
    private RealmList<RString> Categories;
    private RealmList<RString> CategoriesColors;
    private String FormattedDate;
    private boolean IsAvailable;
    private RealmList<RInteger> CouponsList;
    private int CouponPerUser;
    private boolean isAllocateCoupons;

    @Ignore
    private double HoursToRealize;
    private long OwnerId;
    private RealmList<RInteger> Neighborhood;

    private RealmList<RString> businessesAddress;

    private RealmList<RInteger> businessesIds;

    private RealmList<RString> businessesNames;


    //event case
    private EventBenefitDM Event;


    /**
     * Realm creates instances through this public no-argument constructor; a new object starts
     * with no event attached.
     */
    public BenefitDM() {
        Event = null;
    }

    public RealmList<RInteger> getNeighborhood() {
        return Neighborhood;
    }

    public void setNeighborhood(RealmList<RInteger> neighborhood) {
        Neighborhood = neighborhood;
    }

    public RealmList<RString> getBusinessesAddress() {
        return businessesAddress;
    }

    public void setBusinessesAddress(RealmList<RString> businessesAddress) {
        this.businessesAddress = businessesAddress;
    }

    public int getCouponPerUser() {
        return CouponPerUser;
    }

    public void setCouponPerUser(int couponPerUser) {
        CouponPerUser = couponPerUser;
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

    public void setBusinessLocation(String businessLocation) {
        BusinessLocation = businessLocation;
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


    public RealmList<RString> getCategories() {
        return Categories;
    }

    public void setCategories(RealmList<RString> categories) {
        Categories = categories;
    }

    public RealmList<RString> getCategoriesColors() {
        return CategoriesColors;
    }

    public void setCategoriesColors(RealmList<RString> categoriesColors) {
        CategoriesColors = categoriesColors;
    }

    public String getFormattedDate() {
        return FormattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        FormattedDate = formattedDate;
    }

    public int getId() {
        return Id;
    }

    public long getOwnerId() {
        return OwnerId;
    }

    public boolean isIsAvailable() {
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

    /**
     * Returns a Double produced by autoboxing the primitive field, so the result is never null; an
     * unset value comes back as 0.0.
     */
    public Double getHoursToRealize() {
        return HoursToRealize;
    }

    public void setHoursToRealize(double hoursToRealize) {
        HoursToRealize = hoursToRealize;
    }

    public RealmList<RString> getBusinessesNames() {
        return businessesNames;
    }

    public void setBusinessesNames(RealmList<RString> businessesNames) {
        this.businessesNames = businessesNames;
    }

    public RealmList<RInteger> getBusinessesIds() {
        return businessesIds;
    }

    public void setBusinessesIds(RealmList<RInteger> businessesIds) {
        this.businessesIds = businessesIds;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setOwnerId(long ownerId) {
        OwnerId = ownerId;
    }

    public boolean isAllocateCoupons() {
        return isAllocateCoupons;
    }

    public void setIsAllocateCoupons(boolean isAllocateCoupons) {
        this.isAllocateCoupons = isAllocateCoupons;
    }

    /**
     * Returns null unless setEvent was called with an event, so callers need a null check before
     * reading event data.
     */
    public EventBenefitDM getEvent() {
        return Event;
    }

    public void setEvent(EventBenefitDM event) {
        Event = event;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }
}
