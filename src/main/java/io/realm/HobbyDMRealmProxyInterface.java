/*
 * Declares Realm accessor pairs for a hobby's name and int id.
 */
package io.realm;

public interface HobbyDMRealmProxyInterface {
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public int realmGet$Id();
    public void realmSet$Id(int value);
}
