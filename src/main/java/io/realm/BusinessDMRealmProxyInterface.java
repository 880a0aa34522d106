/*
 * Declares Realm accessor pairs for a business record. It holds an int Id and Neighborhood,
 * Strings for name, phone, image URL, geolocation name and address, and X and Y as doubles.
 */
package io.realm;

public interface BusinessDMRealmProxyInterface {
    public int realmGet$Id();
    public void realmSet$Id(int value);
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public String realmGet$PhoneNumber();
    public void realmSet$PhoneNumber(String value);
    public String realmGet$ImageUrl();
    public void realmSet$ImageUrl(String value);
    public String realmGet$GeoLocationName();
    public void realmSet$GeoLocationName(String value);
    public int realmGet$Neighborhood();
    public void realmSet$Neighborhood(int value);
    public String realmGet$Address();
    public void realmSet$Address(String value);
    /**
     * X and Y are primitive doubles, so an unset position reads as 0.0 rather than null.
     */
    public double realmGet$X();
    public void realmSet$X(double value);
    public double realmGet$Y();
    public void realmSet$Y(double value);
}
