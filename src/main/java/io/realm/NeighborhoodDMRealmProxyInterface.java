/*
 * Declares Realm accessor pairs for a neighborhood: int id and code, name, manager name, provider
 * id, image URL and a geolocation name.
 */
package io.realm;

public interface NeighborhoodDMRealmProxyInterface {
    public String realmGet$ImageUrl();
    public void realmSet$ImageUrl(String value);
    public int realmGet$Code();
    public void realmSet$Code(int value);
    /**
     * X and Y are doubles held directly on the record, not through a link to a geolocation object.
     */
    public double realmGet$Y();
    public void realmSet$Y(double value);
    public String realmGet$ManagerName();
    public void realmSet$ManagerName(String value);
    public String realmGet$ProviderId();
    public void realmSet$ProviderId(String value);
    public int realmGet$Id();
    public void realmSet$Id(int value);
    public double realmGet$X();
    public void realmSet$X(double value);
    public String realmGet$GeoLocationName();
    public void realmSet$GeoLocationName(String value);
    public String realmGet$Name();
    public void realmSet$Name(String value);
}
