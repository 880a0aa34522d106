/*
 * Describes one benefit offered by a business, with its real coordinates and an optional visible
 * map position. A zero coordinate counts as unset. The visible getters copy the real values into
 * the visible fields on first read, and both location methods return null while a coordinate is 0.
 * equals and compareTo look only at the real latitude and longitude, while hashCode reads the
 * visible fields. The class implements Serializable and raw Comparable, and asJson hands the whole
 * instance to JsonUtil.
 */
package com.velrotix.metrocity.models.VM;

import com.google.android.gms.maps.model.LatLng;
import com.velrotix.core.utils.JsonUtil;

import java.io.Serializable;

public class BenefitBusinessesVM implements Serializable, Comparable {

    private int benefitId;
    private String businessName;
    private String benefitDescription;
    private int businessId;
    /**
     * Unlike the other fields, CouponPerUser has no private modifier, so classes in this package
     * can use it without the accessors.
     */
    int CouponPerUser;
    private double longitude;
    private double latitude;
    private double visibleLongitude;
    private double visibleLatitude;
    private String imageUrl;
    private String mapIconUrl;
    private String benefitName;
    private String SubTitle;
    private String phoneNumber;

    public int getBenefitId() {
        return benefitId;
    }

    public void setBenefitId(int benefitId) {
        this.benefitId = benefitId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBenefitDescription() {
        return benefitDescription;
    }

    public void setBenefitDescription(String benefitDescription) {
        this.benefitDescription = benefitDescription;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getCouponPerUser() {
        return CouponPerUser;
    }

    public void setCouponPerUser(int couponPerUser) {
        CouponPerUser = couponPerUser;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBenefitName() {
        return benefitName;
    }

    public void setBenefitName(String benefitName) {
        this.benefitName = benefitName;
    }

    /**
     * Returns null when either real coordinate is exactly 0. Example: latitude 32.08 with
     * longitude 0 gives null, while 32.08 and 34.78 give LatLng(32.08, 34.78).
     */
    public com.google.android.gms.maps.model.LatLng getLocation() {
        if (this.latitude == 0 || this.longitude == 0) {
            return null;
        }
        return new LatLng(this.latitude, this.longitude);
    }

    /**
     * Reads the visible fields directly, not through their getters. Example: with visible values
     * never set and real values (32.08, 34.78), the first call returns null, but after
     * getVisibleLatitude and getVisibleLongitude have run it returns LatLng(32.08, 34.78).
     */
    public com.google.android.gms.maps.model.LatLng getVisibleLocation() {
        if (this.visibleLatitude == 0 || this.visibleLongitude == 0) {
            return null;
        }
        return new LatLng(this.visibleLatitude, this.visibleLongitude);
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Delegates serialization of this instance to JsonUtil.SerializeToJson.
     */
    public String asJson() {
        return JsonUtil.SerializeToJson(this);
    }

    /**
     * Copies the real latitude into the field when the field is 0 and keeps it there. Example:
     * latitude 32.08 with visibleLatitude 0 stores and returns 32.08, and a later setLatitude no
     * longer changes it. If latitude is also 0, the field stays 0 and the copy is tried again on
     * the next call.
     */
    public double getVisibleLatitude() {
        if (this.visibleLatitude == 0) {
            this.visibleLatitude = this.latitude;
        }
        return visibleLatitude;
    }

    public void setVisibleLatitude(double visibleLatitude) {
        this.visibleLatitude = visibleLatitude;
    }

    /**
     * Same lazy copy as getVisibleLatitude, using the real longitude.
     */
    public double getVisibleLongitude() {
        if (this.visibleLongitude == 0) {
            this.visibleLongitude = this.longitude;
        }
        return visibleLongitude;
    }

    public void setVisibleLongitude(double visibleLongitude) {
        this.visibleLongitude = visibleLongitude;
    }

    public String getMapIconUrl() {
        return mapIconUrl;
    }

    public void setMapIconUrl(String mapIconUrl) {
        this.mapIconUrl = mapIconUrl;
    }

    /**
     * Folds each visible coordinate's 64-bit pattern to 32 bits by xoring its high and low halves,
     * then combines them as 31 * latitudeHash + longitudeHash. It reads the fields rather than the
     * getters, so a visible value of 0 is hashed as 0 without the fallback to the real value.
     */
    @Override
    public int hashCode() {
        long temp;
        temp = Double.doubleToLongBits(this.visibleLatitude);
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.visibleLongitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    /**
     * Any BenefitBusinessesVM or subclass counts as equal when its real latitude and longitude
     * match by ==, whatever its name or id. Example: (32.08, 34.78) against (32.08, 34.78) gives
     * true. Null or another type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean objIsSame = false;
        if (obj != null && BenefitBusinessesVM.class.isAssignableFrom(obj.getClass())) {
            BenefitBusinessesVM tmpVM = (BenefitBusinessesVM) obj;
            if (this.getLatitude() == tmpVM.getLatitude() && this.getLongitude() == tmpVM.getLongitude()) {
                objIsSame = true;
            }
        }
        return objIsSame;
    }

    /**
     * Returns 0 for matching real coordinates, orders other benefits by real latitude and then
     * real longitude, and returns 1 for null or a different type.
     */
    @Override
    public int compareTo(Object obj) {
        int compareValue = 1;
        if (obj != null && BenefitBusinessesVM.class.isAssignableFrom(obj.getClass())) {
            BenefitBusinessesVM tmpVM = (BenefitBusinessesVM) obj;
            if (this.getLatitude() == tmpVM.getLatitude() && this.getLongitude() == tmpVM.getLongitude()) {
                compareValue = 0;
            } else if (this.getLatitude() != tmpVM.getLatitude()) {
                compareValue = Double.compare(this.getLatitude(), tmpVM.getLatitude());
            } else {
                compareValue = Double.compare(this.getLongitude(), tmpVM.getLongitude());
            }
        }
        return compareValue;
    }

    /**
     * Prints the benefit name with the raw visible fields, for example Cafe=(32.08:34.78). It
     * shows 0.0 for a visible value that was never set and never filled by its getter.
     */
    @Override
    public String toString() {
        return this.benefitName + "=(" + this.visibleLatitude + ":" + this.visibleLongitude + ")";
    }

}
