/*
 * Declares a realmGet$/realmSet$ accessor pair for each of four account status fields; only
 * balance is numeric, held as a float.
 */
package io.realm;

public interface AccountStatusDMRealmProxyInterface {
    public String realmGet$subject();
    public void realmSet$subject(String value);
    public float realmGet$balance();
    public void realmSet$balance(float value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$identificationNumber();
    public void realmSet$identificationNumber(String value);
}
