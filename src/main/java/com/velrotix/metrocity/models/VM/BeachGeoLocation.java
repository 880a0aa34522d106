/*
 * Holds a beach's latitude, longitude, zoom level, icon string and format number, each with a
 * plain getter and setter.
 */
package com.velrotix.metrocity.models.VM;

/**
 * Map position of a beach. The coordinates are boxed, so a missing one stays null.
 */
public class BeachGeoLocation {
    private Double Latitude;
    private Double Longitude;
    private int Zoom;
    private String Icon;
    private int Format;

    public int getFormat() {
        return Format;
    }

    public String getIcon() {
        return Icon;
    }

    /**
     * Can return null, and unboxing it, as in double lat = getLatitude(), then throws
     * NullPointerException, so check it first. Zoom and Format read 0 when unset.
     */
    public Double getLatitude() {
        return Latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public int getZoom() {
        return Zoom;
    }

    public void setFormat(int format) {
        Format = format;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    public void setZoom(int zoom) {
        Zoom = zoom;
    }
}
