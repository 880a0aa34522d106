/*
 * Declares Realm accessor pairs for a quarter's name and an id stored as a string.
 */
package io.realm;

public interface QuarterDMRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
}
