/*
 * Gathers the data that goes with a given token: a fixed device brand code, the app version, the
 * user's neighborhood, quarter, street and interests, and a stored device id. The constructor
 * reads all of it once from the configuration manager, UserBL and shared values. Later changes to
 * the stored user data therefore need a new instance or the setters. The value field holds a
 * second instance of this class that only setValue fills.
 */
package com.velrotix.metrocity.models.VM;

import android.content.Context;

import com.velrotix.metrocity.BL.GeneralBL;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;

import java.util.List;

public class NotificationVM2 {
    private String token;

    private int mobileDeviceBrand;
    private String version;
    private NeighborhoodVM neighborhood;
    private List<HobbyVM> interests;
    private String DeviceId;
    private NeighborhoodVM Quarter;
    private StreetVM street;
    public NotificationVM2 getValue() {
        return value;
    }

    public void setValue(NotificationVM2 value) {
        this.value = value;
    }

    /**
     * Null after construction, and nothing here sets it besides setValue.
     */
    private NotificationVM2 value;
    public NotificationVM2(Context context, String token) {
        this.token = token;
        // This is the same brand code 20 that RegisterModel assigns, so keep the two in step if it
        // changes.
        this.mobileDeviceBrand = 20;
        this.version = UtilsConfigurationManager.getInstance().getVersion();
        this.neighborhood = UserBL.getUserNeighborhood(context);
        this.interests = UserBL.getUserHobby(context);
        this.street = UserBL.getUserStreet(context);
        // The device id comes from the shared value stored under "imei", or "" when none is
        // stored.
        this.DeviceId = GeneralBL.getSharedValue(context, "imei", "");
        this.Quarter = UserBL.getUserQuarter(context);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public int getMobileDeviceBrand() {
        return mobileDeviceBrand;
    }

    public void setMobileDeviceBrand(int mobileDeviceBrand) {
        this.mobileDeviceBrand = mobileDeviceBrand;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public NeighborhoodVM getQuarter() {
        return Quarter;
    }

    public void setQuarter(NeighborhoodVM quarter) {
        Quarter = quarter;
    }


    public StreetVM getStreet() {
        return street;
    }

    public void setStreet(StreetVM street) {
        this.street = street;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public NeighborhoodVM getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(NeighborhoodVM neighborhood) {
        this.neighborhood = neighborhood;
    }

    public List<HobbyVM> getInterests() {
        return interests;
    }

    public void setInterests(List<HobbyVM> interests) {
        this.interests = interests;
    }


}
