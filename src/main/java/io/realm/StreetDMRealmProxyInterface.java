/*
 * Declares Realm's realmGet$/realmSet$ accessor pairs for four string fields: language,
 * providerId, id and name.
 */
package io.realm;

public interface StreetDMRealmProxyInterface {
    public String realmGet$language();
    public void realmSet$language(String value);
    public String realmGet$providerId();
    public void realmSet$providerId(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
