/*
 * Declares Realm get/set accessor pairs for a status detail record: balance as a float, service
 * code and year as ints, and accountStatusId as a String.
 */
package io.realm;

public interface AccountStatusDetailsDMRealmProxyInterface {
    public float realmGet$balance();
    public void realmSet$balance(float value);
    public int realmGet$serviceCode();
    public void realmSet$serviceCode(int value);
    public String realmGet$serviceName();
    public void realmSet$serviceName(String value);
    public int realmGet$year();
    public void realmSet$year(int value);
    public String realmGet$accountStatusId();
    public void realmSet$accountStatusId(String value);
}
