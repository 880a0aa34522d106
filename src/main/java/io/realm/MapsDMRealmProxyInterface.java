/*
 * Declares Realm accessor pairs for a map entry: double latitude and longitude, a name, a point
 * name and a pin icon string, with no zoom field unlike the geolocation accessors.
 */
package io.realm;

public interface MapsDMRealmProxyInterface {
    public double realmGet$Latitude();
    public void realmSet$Latitude(double value);
    public double realmGet$Longtitude();
    public void realmSet$Longtitude(double value);
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public String realmGet$PointName();
    public void realmSet$PointName(String value);
    public String realmGet$PinIcon();
    public void realmSet$PinIcon(String value);
}
