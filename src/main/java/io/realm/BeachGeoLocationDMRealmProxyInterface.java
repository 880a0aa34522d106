/*
 * Declares Realm accessors for a beach location: boxed Double latitude and longitude, an int
 * format and zoom, and an icon String.
 */
package io.realm;

public interface BeachGeoLocationDMRealmProxyInterface {
    /**
     * The coordinates use Double rather than double, so they can be null, unlike the int fields
     * below.
     */
    public Double realmGet$Latitude();
    public void realmSet$Latitude(Double value);
    public Double realmGet$Longitude();
    public void realmSet$Longitude(Double value);
    public int realmGet$Format();
    public void realmSet$Format(int value);
    public String realmGet$Icon();
    public void realmSet$Icon(String value);
    public int realmGet$Zoom();
    public void realmSet$Zoom(int value);
}
