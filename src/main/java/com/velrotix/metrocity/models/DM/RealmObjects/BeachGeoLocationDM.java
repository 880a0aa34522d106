/*
 * A beach's map position stored as a Realm object: latitude, longitude, zoom level, icon string
 * and format number, all read and written through plain accessors with no checks.
 */
package com.velrotix.metrocity.models.DM.RealmObjects;

import io.realm.RealmObject;

public class BeachGeoLocationDM extends RealmObject {

    /**
     * Latitude and Longitude are boxed Doubles, so they are null when never set, while Zoom and
     * Format default to 0.
     */
    private Double Latitude;
    private Double Longitude;
    private int Zoom;
    private String Icon;
    private int Format;

    public BeachGeoLocationDM() {
    }

    public Double getLatitude() {
        return Latitude;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    public int getZoom() {
        return Zoom;
    }

    public void setZoom(int zoom) {
        Zoom = zoom;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public int getFormat() {
        return Format;
    }

    public void setFormat(int format) {
        Format = format;
    }

}
