/*
 * Holds a named latitude and longitude pair with a zoom level, readable and writable field by
 * field. BusinessVM builds one through the three-argument constructor, and PhonebookVM stores one
 * as it is handed over.
 */
package com.velrotix.metrocity.models.VM;

/**
 * A named map position. Longtitude keeps the spelling of the server's key.
 */
public class GeoLocation {
    private String Name;
    private double Latitude;
    private double Longtitude;
    private int Zoom;

    /**
     * Leaves every field at its default: a null name, 0 for both coordinates and a zoom of 0.
     */
    public GeoLocation() {
    }

    /**
     * Zoom is not a parameter here, so it stays 0 until setZoom is called.
     */
    public GeoLocation(String name, double latitude, double longtitude) {
        Name = name;
        Latitude = latitude;
        Longtitude = longtitude;
    }

    public String getName() {
        return Name;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongtitude() {
        return Longtitude;
    }

    public int getZoom() {
        return Zoom;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongtitude(double longtitude) {
        Longtitude = longtitude;
    }

    public void setZoom(int zoom) {
        Zoom = zoom;
    }
}
