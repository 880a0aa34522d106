/*
 * Realm-persisted map point holding a Name, a PointName, a PinIcon string and latitude and
 * longitude doubles. No constructor is declared, so Java's default no-argument constructor is the
 * one Realm uses.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass
public class MapsDM extends RealmObject {
    private String Name;
    /**
     * Coordinates that are never set stay 0.0, so a point saved without setLatitude and
     * setLongtitude sits at 0,0 rather than reading as missing.
     */
    private double Latitude;

    public String getPinIcon() {
        return PinIcon;
    }

    public void setPinIcon(String pinIcon) {
        PinIcon = pinIcon;
    }

    private String PinIcon;
    private double Longtitude;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongtitude() {
        return Longtitude;
    }

    public void setLongtitude(double longtitude) {
        Longtitude = longtitude;
    }

    public void setPointName(String pointName) {
        PointName = pointName;
    }

    public String getPointName() {
        return PointName;
    }

    private String PointName;

}
