/*
 * Holds one benefit the user has taken, as a Realm model: its text, validity strings, images,
 * business lists and coupon withdrawals. Unlike the other models above, it has public setters as
 * well as getters, and each goes through the matching realmGet$ or realmSet$ accessor. On an
 * instance Realm returns, they therefore read and write the stored row; on a plain instance they
 * touch only the fields. The lists hold RString, RInteger and CouponWithdrawalsDM items rather
 * than bare values.
 */
package com.velrotix.metrocity.models.DM;

import com.velrotix.metrocity.models.DM.RealmObjects.RInteger;
import com.velrotix.metrocity.models.DM.RealmObjects.RString;

import io.realm.BenefitWithdrawalDMRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row of a benefit the user has taken coupons of, with those coupons as a linked list.
 */
@RealmClass
public class BenefitWithdrawalDM extends RealmObject implements BenefitWithdrawalDMRealmProxyInterface {

    /**
     * Java booleans start false, so a plain instance reads as not available and not allocating
     * coupons until a setter runs.
     */
    private boolean isAvailable;
    private int Id;
    /**
     * OwnerId is a long while Id is an int, so an owner id above 2147483647 fits here but would
     * not fit Id.
     */
    private long OwnerId;
    private String Title;
    private String Description;
    /**
     * Each of the three business lists is stored on its own; nothing here ties entry i of one list
     * to entry i of another.
     */
    private RealmList<RString> businessesAddress;
    private RealmList<RString> businessesNames;
    private RealmList<RString> Categories;
    /**
     * ValidFrom, ValidThru and FormattedDate stay text. Nothing here parses them, so comparing
     * them compares characters, not times.
     */
    private String ValidFrom;
    private String ValidThru;
    private String FormattedDate;
    private boolean isAllocateCoupons;
    private RealmList<RInteger> BusineesesIds;
    private String Thumbnail1x1Image;
    private String Thumbnail1x2Image;
    private double HoursToRealize;
    private RealmList<CouponWithdrawalsDM> CouponWithdrawals;
    private String Time;

    public BenefitWithdrawalDM() {
        // Realm's generated proxy subclass implements RealmObjectProxy and gets its Realm context
        // injected here; a plain new BenefitWithdrawalDM() skips the call.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDescription() {
        return realmGet$Description();
    }

    public RealmList<RString> getCategories() {
        return realmGet$Categories();
    }

    public String getFormattedDate() {
        return realmGet$FormattedDate();
    }

    /**
     * Boxes the primitive double, so the result is never null. Comparing two results with ==
     * compares Double objects, not their values.
     */
    public Double getHoursToRealize() {
        return realmGet$HoursToRealize();
    }

    public String getThumbnail1x1Image() {
        return realmGet$Thumbnail1x1Image();
    }

    public String getThumbnail1x2Image() {
        return realmGet$Thumbnail1x2Image();
    }

    public String getTitle() {
        return realmGet$Title();
    }

    public int getId() {
        return realmGet$Id();
    }

    public String getValidFrom() {
        return realmGet$ValidFrom();
    }

    public String getValidThru() {
        return realmGet$ValidThru();
    }

    public long getOwnerId() {
        return realmGet$OwnerId();
    }

    public boolean isAvailable() {
        return realmGet$isAvailable();
    }

    /**
     * Returns the field itself, not a copy. On a managed instance it is a live RealmList that can
     * be changed only inside a write transaction.
     */
    public RealmList<RInteger> getBusineesesIds() {
        return realmGet$BusineesesIds();
    }

    public RealmList<RString> getBusinessesNames() {
        return realmGet$businessesNames();
    }

    public RealmList<RString> getBusinessesAddress() {
        return realmGet$businessesAddress();
    }

    public boolean isAllocateCoupons() {
        return realmGet$isAllocateCoupons();
    }

    public RealmList<CouponWithdrawalsDM> getCouponWithdrawals() {
        return realmGet$CouponWithdrawals();
    }

    /**
     * Called on a managed instance outside a write transaction, any of these setters makes Realm
     * throw IllegalStateException.
     */
    public void setDescription(String description) {
        realmSet$Description(description);
    }

    /**
     * Assigns the given list itself, so on a plain instance later edits to that list also change
     * this benefit's categories.
     */
    public void setCategories(RealmList<RString> categories) {
        realmSet$Categories(categories);
    }

    public void setFormattedDate(String formattedDate) {
        realmSet$FormattedDate(formattedDate);
    }

    public void setHoursToRealize(double hoursToRealize) {
        realmSet$HoursToRealize(hoursToRealize);
    }

    public void setThumbnail1x1Image(String thumbnail1x1Image) {
        realmSet$Thumbnail1x1Image(thumbnail1x1Image);
    }

    public void setThumbnail1x2Image(String thumbnail1x2Image) {
        realmSet$Thumbnail1x2Image(thumbnail1x2Image);
    }

    public void setTitle(String title) {
        realmSet$Title(title);
    }

    public void setId(int id) {
        realmSet$Id(id);
    }

    public void setValidFrom(String validFrom) {
        realmSet$ValidFrom(validFrom);
    }

    public void setValidThru(String validThru) {
        realmSet$ValidThru(validThru);
    }

    public void setOwnerId(long ownerId) {
        realmSet$OwnerId(ownerId);
    }

    public void setIsAvailable(boolean isAvailable) {
        realmSet$isAvailable(isAvailable);
    }

    public void setBusineesesIds(RealmList<RInteger> busineesesIds) {
        realmSet$BusineesesIds(busineesesIds);
    }

    public void setBusinessesNames(RealmList<RString> businessesNames) {
        realmSet$businessesNames(businessesNames);
    }

    public void setBusinessesAddress(RealmList<RString> businessesAddress) {
        realmSet$businessesAddress(businessesAddress);
    }

    public void setIsAllocateCoupons(boolean isAllocateCoupons) {
        realmSet$isAllocateCoupons(isAllocateCoupons);
    }

    /**
     * On a managed instance, this replaces the stored list of links with the given items; the
     * CouponWithdrawalsDM rows linked before are not deleted.
     */
    public void setCouponWithdrawals(RealmList<CouponWithdrawalsDM> couponWithdrawals) {
        realmSet$CouponWithdrawals(couponWithdrawals);
    }

    /**
     * The realmGet$/realmSet$ pairs below implement the interface Realm generates for this class.
     * A managed proxy overrides them, so these fields hold values only on an unmanaged instance.
     */
    @Override
    public boolean realmGet$isAvailable() {
        return isAvailable;
    }

    @Override
    public int realmGet$Id() {
        return Id;
    }

    @Override
    public long realmGet$OwnerId() {
        return OwnerId;
    }

    @Override
    public String realmGet$Title() {
        return Title;
    }

    @Override
    public String realmGet$Description() {
        return Description;
    }

    @Override
    public RealmList<RString> realmGet$businessesAddress() {
        return businessesAddress;
    }

    @Override
    public RealmList<RString> realmGet$businessesNames() {
        return businessesNames;
    }

    @Override
    public RealmList<RString> realmGet$Categories() {
        return Categories;
    }

    @Override
    public String realmGet$ValidFrom() {
        return ValidFrom;
    }

    @Override
    public String realmGet$ValidThru() {
        return ValidThru;
    }

    @Override
    public String realmGet$FormattedDate() {
        return FormattedDate;
    }

    @Override
    public boolean realmGet$isAllocateCoupons() {
        return isAllocateCoupons;
    }

    @Override
    public RealmList<RInteger> realmGet$BusineesesIds() {
        return BusineesesIds;
    }

    @Override
    public String realmGet$Thumbnail1x1Image() {
        return Thumbnail1x1Image;
    }

    @Override
    public String realmGet$Thumbnail1x2Image() {
        return Thumbnail1x2Image;
    }

    @Override
    public double realmGet$HoursToRealize() {
        return HoursToRealize;
    }

    @Override
    public RealmList<CouponWithdrawalsDM> realmGet$CouponWithdrawals() {
        return CouponWithdrawals;
    }

    /**
     * Time is reached only through this realmGet$/realmSet$ pair; no public getter or setter wraps
     * it.
     */
    @Override
    public String realmGet$Time() {
        return Time;
    }

    @Override
    public void realmSet$isAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    @Override
    public void realmSet$Id(int id) {
        this.Id = id;
    }

    @Override
    public void realmSet$OwnerId(long ownerId) {
        this.OwnerId = ownerId;
    }

    @Override
    public void realmSet$Title(String title) {
        this.Title = title;
    }

    @Override
    public void realmSet$Description(String description) {
        this.Description = description;
    }

    @Override
    public void realmSet$businessesAddress(RealmList<RString> businessesAddress) {
        this.businessesAddress = businessesAddress;
    }

    @Override
    public void realmSet$businessesNames(RealmList<RString> businessesNames) {
        this.businessesNames = businessesNames;
    }

    @Override
    public void realmSet$Categories(RealmList<RString> categories) {
        this.Categories = categories;
    }

    @Override
    public void realmSet$ValidFrom(String validFrom) {
        this.ValidFrom = validFrom;
    }

    @Override
    public void realmSet$ValidThru(String validThru) {
        this.ValidThru = validThru;
    }

    @Override
    public void realmSet$FormattedDate(String formattedDate) {
        this.FormattedDate = formattedDate;
    }

    @Override
    public void realmSet$isAllocateCoupons(boolean isAllocateCoupons) {
        this.isAllocateCoupons = isAllocateCoupons;
    }

    @Override
    public void realmSet$BusineesesIds(RealmList<RInteger> busineesesIds) {
        this.BusineesesIds = busineesesIds;
    }

    @Override
    public void realmSet$Thumbnail1x1Image(String thumbnail1x1Image) {
        this.Thumbnail1x1Image = thumbnail1x1Image;
    }

    @Override
    public void realmSet$Thumbnail1x2Image(String thumbnail1x2Image) {
        this.Thumbnail1x2Image = thumbnail1x2Image;
    }

    @Override
    public void realmSet$HoursToRealize(double hoursToRealize) {
        this.HoursToRealize = hoursToRealize;
    }

    @Override
    public void realmSet$CouponWithdrawals(RealmList<CouponWithdrawalsDM> couponWithdrawals) {
        this.CouponWithdrawals = couponWithdrawals;
    }

    @Override
    public void realmSet$Time(String time) {
        this.Time = time;
    }
}
