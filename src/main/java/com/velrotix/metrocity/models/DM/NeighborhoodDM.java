/*
 * Realm-persisted neighborhood with an int Id and Code, a Name, an ImageUrl, a ManagerName, a
 * GeoLocationName, X and Y doubles and a String ProviderId, all behind plain accessors.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass
public class NeighborhoodDM extends RealmObject {
    private int Id;
    private String Name;

    /**
     * Realm requires this public no-argument constructor to create instances.
     */
    public NeighborhoodDM() {
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    /**
     * Code is a separate int from Id, so setting one never changes the other. Both default to 0
     * when unset.
     */
    private int Code;
    private String ImageUrl;
    private String ManagerName;
    private String GeoLocationName;
    /**
     * X and Y default to 0.0 when never set, so a neighborhood without coordinates reads as 0,0.
     */
    private double X;
    private double Y;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getManagerName() {
        return ManagerName;
    }

    public void setManagerName(String managerName) {
        ManagerName = managerName;
    }

    public String getGeoLocationName() {
        return GeoLocationName;
    }

    public void setGeoLocationName(String geoLocationName) {
        GeoLocationName = geoLocationName;
    }

    public double getX() {
        return X;
    }

    public void setX(double x) {
        X = x;
    }

    public double getY() {
        return Y;
    }

    public void setY(double y) {
        Y = y;
    }

    public String getProviderId() {
        return ProviderId;
    }

    public void setProviderId(String providerId) {
        ProviderId = providerId;
    }

    private String ProviderId;
}
