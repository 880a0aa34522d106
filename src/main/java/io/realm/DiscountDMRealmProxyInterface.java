/*
 * Declares Realm accessor pairs for a discount model: a name, a service name, an int code, and
 * starting and due values kept as strings rather than dates.
 */
package io.realm;

public interface DiscountDMRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$dueString();
    public void realmSet$dueString(String value);
    public String realmGet$startingString();
    public void realmSet$startingString(String value);
    public int realmGet$code();
    public void realmSet$code(int value);
    public String realmGet$serviceName();
    public void realmSet$serviceName(String value);
}
