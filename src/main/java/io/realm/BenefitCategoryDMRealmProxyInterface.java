/*
 * Declares Realm get/set pairs for a benefit category: an int Id plus Strings for name, color,
 * icon URL and map icon URL.
 */
package io.realm;

public interface BenefitCategoryDMRealmProxyInterface {
    public int realmGet$Id();
    public void realmSet$Id(int value);
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public String realmGet$Color();
    public void realmSet$Color(String value);
    public String realmGet$IconUrl();
    public void realmSet$IconUrl(String value);
    public String realmGet$MapIconUrl();
    public void realmSet$MapIconUrl(String value);
}
