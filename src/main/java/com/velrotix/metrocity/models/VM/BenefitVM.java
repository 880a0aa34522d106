/*
 * Holds the data shown for one benefit: titles, validity dates, linked business ids, names and
 * addresses, coupon ids, withdrawal records and a map position. Most members are plain accessors,
 * and a few getters replace blank text with "" or turn RFC 3339 dates into day/month/year text
 * through DateUtils. Custom writeObject and readObject carry the location through Java
 * serialization as a two-element double array, after the default fields. toString(Context) turns
 * up to three coupon withdrawals into localized lines, and the inner CouponsExpDate pairs a coupon
 * id with its expiry date for HTML display.
 */
package com.velrotix.metrocity.models.VM;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.R;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * View model for one benefit. Because it is Serializable, every non-transient field it holds must
 * be serializable too, or be written out by writeObject, or writing it out throws.
 */
public class BenefitVM implements Serializable{
    /**
     * Fixed stream version id; changing it makes Java serialization reject objects written with
     * the current id, with InvalidClassException.
     */
    static final long  serialVersionUID = -7198002096350225335L;
    int Id;
    int Rating;
    List<String> Categories;
    /**
     * Starts as an empty list, so getCategoriesColors returns non-null until a setter passes null;
     * Categories, by contrast, starts null.
     */
    List<String> CategoriesColors = new ArrayList<>();
    String Title;
    String SubTitle;
    /**
     * Not written by default serialization: writeObject appends it afterwards as a
     * latitude/longitude double pair, and readObject rebuilds it.
     */
    LatLng location;
    String Time;
    EventVM Event;

    public List<String> getBusinessesAddress() {
        return BusinessesAddress;
    }

    public void setBusinessesAddress(List<String> businessesAddress) {
        BusinessesAddress = businessesAddress;
    }

    List<String> BusinessesAddress;

    public List<Integer> getBusineesesIds() {
        return BusineesesIds;
    }

    public int getRating() {
        return Rating;
    }

    public void setRating(int rating) {
        Rating = rating;
    }

    public void setBusineesesIds(List<Integer> businessesIds) {
        BusineesesIds = businessesIds;
    }

    /**
     * Backs both getBusineesesIds/setBusineesesIds and getBusineeses/setBusineeses, so either pair
     * reads and writes the same list.
     */
    List<Integer> BusineesesIds;

    public List<String> getBusinessesNames() {
        return BusinessesNames;
    }

    public void setBusinessesNames(List<String> businessesNames) {
        BusinessesNames = businessesNames;
    }

    List<String> BusinessesNames;
    List<Integer> CouponsList;

    public List<Integer> getNeighborhood() {
        return Neighborhood;
    }

    public void setNeighborhood(List<Integer> neighborhood) {
        Neighborhood = neighborhood;
    }

    List<Integer> Neighborhood;


    boolean isImplemented = false;

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public void setId(int id) {
        Id = id;
    }
    public void setOwnerId(long ownerId) {
        OwnerId = ownerId;
    }

    long OwnerId;
     int CouponPerUser;

    public int getCouponPerUser() {
        return CouponPerUser;
    }

    public void setCouponPerUser(int couponPerUser) {
        CouponPerUser = couponPerUser;
    }

    String BusinessName;
    String BusinessLocation;
    String Description;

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

    String FormattedDesc;
    String Thumbnail1x1Image;
    String Thumbnail1x2Image;
    String ValidFrom;
    String ValidThru;

    boolean IsAvailable;
    /**
     * Returns "" instead of null or whitespace-only text, so callers need no null check; the field
     * itself keeps whatever was set.
     */
    public  String getTitle(){ return General.isNullOrWhiteSpace(Title) ? "" : Title;};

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
        // Same blank-to-"" rule as getTitle; getThumbnail1x2Image has no such rule and can return
        // null.
        return General.isNullOrWhiteSpace(Thumbnail1x1Image) ? "" : Thumbnail1x1Image;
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

    public List<String> getCategories() {
        return Categories;
    }

    public void setCategories(List<String> categories) {
        Categories = categories;
    }

    public List<String> getCategoriesColors() {
        return CategoriesColors;
    }

    public void setCategoriesColors(List<String> categoriesColors) {
        CategoriesColors = categoriesColors;
    }

    String FormattedDate;

    public String getFormattedDate(){ return  FormattedDate;}

    /**
     * Formats ValidThru, an RFC 3339 string, as dd/MM/yyyy through DateUtils; it is independent of
     * FormattedDate, which only holds what setFormattedDate stored.
     */
    public String getValidationDates() { return  DateUtils.getFromRFC3339(this.getValidThru(), "dd/MM/yyyy"); }
    public void setFormattedDate(String formattedDate) {
        FormattedDate = formattedDate;
    }

    public int getId() {
     return  Id;
    }

    public long getOwnerId()  {
        return  OwnerId;
    }

    public boolean isImplemented() {
        return isImplemented;
    }

    public void setImplemented(boolean implemented) {
        isImplemented = implemented;
    }

    public boolean isIsAvailable() {
        return IsAvailable;
    }

    public void setIsAvailable(boolean isAvailable) {
        IsAvailable = isAvailable;
    }



    public List<Integer> getCouponsList() {
        return CouponsList;
    }

    public void setCouponsList(List<Integer> couponList){
        CouponsList = couponList;
    }

    double HoursToRealize;
    /**
     * The primitive field is boxed on return, so this never yields null; an unset value reads as
     * 0.0.
     */
    public Double getHoursToRealize() {return  HoursToRealize;}
    public void setHoursToRealize(double hoursToRealize) {
        HoursToRealize = hoursToRealize;
    }

    public LatLng getLocation() {
        return location;
    }

    /**
     * Builds a new LatLng from the two coordinates; location stays null until this is called or
     * readObject restores it.
     */
    public void setLocation(double lat, double longi) {
        this.location = new LatLng(lat,longi);
    }

    /**
     * Sets location to null around defaultWriteObject so the default field writing never touches
     * the LatLng, and restores it in finally even if writing throws. It then appends one extra
     * object: null, or a {latitude, longitude} array.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        LatLng loc = location;
        location = null;
        try {
            out.defaultWriteObject();
        } finally {
            location = loc;
        }
        out.writeObject(loc == null ? null : new double[]{loc.latitude, loc.longitude});
    }

    /**
     * Reads in the order writeObject wrote: default fields first, then the extra object. A
     * double[] rebuilds location as new LatLng(c[0], c[1]), and a null leaves location null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            Object loc = in.readObject();
            if (loc instanceof double[]) {
                double[] c = (double[]) loc;
                location = new LatLng(c[0], c[1]);
            }
        } catch (OptionalDataException e) {
            // written before the location was stored separately
        }
    }

    List<CouponWithdrawals> CouponWithdrawals;

    /**
     * Builds one line per withdrawal as "<coupon label>:<number>,<valid label><dd/MM/yy
     * expiry>\n", with the labels read from string resources; a null or empty list yields "".
     * Example: five withdrawals give three lines, because indexes 3 and 4 are visited but skipped.
     */
    public String toString(Context context) {
        String _strToReturn = "";
        String _coupon =   context.getString(R.string.code_coupon);
        String _valid= context.getString(R.string.code_valid);
        if(CouponWithdrawals == null)
           return  _strToReturn;

        // only the first three withdrawals are listed
        int max = 3;
        for(int i = 0; i < CouponWithdrawals.size(); i++) {
           if(i < max)
            _strToReturn = _strToReturn + _coupon+":" + CouponWithdrawals.get(i).getCouponNumber() + "," +  _valid + DateUtils.getFromRFC3339(CouponWithdrawals.get(i).getExpirationDate(),"dd/MM/yy") + "\n";
        }
        return  _strToReturn;
    }

    public List<Integer> getBusineeses() {
        return BusineesesIds;
    }

    public void setBusineeses(List<Integer> busineeses) {
        BusineesesIds = busineeses;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    boolean IsAllocateCoupons;

    public boolean isAllocateCoupons() {
        return IsAllocateCoupons;
    }

    public void setIsAllocateCoupons(boolean allocateCoupons) {
        IsAllocateCoupons = allocateCoupons;
    }

    public List<CouponWithdrawals> getCouponWithdrawals() {
        return CouponWithdrawals;
    }

    public void setCouponWithdrawals(List<CouponWithdrawals> couponWithdrawals) {
        CouponWithdrawals = couponWithdrawals;
    }

    public EventVM getEvent() {
        return Event;
    }

    public void setEvent(EventVM event) {
        Event = event;
    }

    String BusinessPhone;

    public String getBusinessPhone() {
        return BusinessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        BusinessPhone = businessPhone;
    }

    /**
     * Non-static inner class, so instances are created through an existing BenefitVM (outer.new
     * CouponsExpDate(...)) and keep a reference to it.
     */
    public class CouponsExpDate
    {
        private int id;
        private String expDate;

        public CouponsExpDate(int id , String expDate)
        {
            this.expDate = expDate;
            this.id = id;
        }

        /**
         * Produces "<coupon label>: <font color='#COLOR'>ID  </font>   " for HTML display. The
         * color is passed without its leading '#', so "FF0000" becomes #FF0000. The expiry date is
         * not part of this text.
         */
        public String toString(Context context, String color)
        {
            String _strToReturn = "";
            String _coupon =   context.getString(R.string.code_coupon);
            _strToReturn = _strToReturn + _coupon+ ": <font color='#" + color + "'>" +  this.getId() + "  </font>   ";
            return _strToReturn;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getExpDate() {
            // A null expDate gives ""; otherwise the stored RFC 3339 value is reformatted as
            // dd/MM/yyyy on every call, while setExpDate stores the raw string.
            return  expDate == null ? "" : DateUtils.getFromRFC3339(this.expDate, "dd/MM/yyyy");
        }

        public void setExpDate(String expDate) {
            this.expDate = expDate;
        }
    }
}
