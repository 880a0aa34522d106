/*
 * Declares Realm get/set pairs for a bank record: int id and code, a name, and creation and update
 * dates stored as Strings.
 */
package io.realm;

public interface BankDMRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$code();
    public void realmSet$code(int value);
    public String realmGet$dateCreated();
    public void realmSet$dateCreated(String value);
    public String realmGet$dateUpdated();
    public void realmSet$dateUpdated(String value);
}
