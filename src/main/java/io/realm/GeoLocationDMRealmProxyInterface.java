/*
 * Declares Realm accessor pairs for a named map point: latitude and longitude as doubles plus an
 * int zoom level.
 */
package io.realm;

public interface GeoLocationDMRealmProxyInterface {
    public double realmGet$Latitude();
    public void realmSet$Latitude(double value);
    public double realmGet$Longtitude();
    public void realmSet$Longtitude(double value);
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public int realmGet$Zoom();
    public void realmSet$Zoom(int value);
}
