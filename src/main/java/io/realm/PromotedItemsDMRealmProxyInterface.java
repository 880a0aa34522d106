/*
 * Declares Realm accessor pairs for a promoted item: an int item type, title, subtitle, a value
 * string and two thumbnail strings.
 */
package io.realm;

public interface PromotedItemsDMRealmProxyInterface {
    /**
     * ItemType is a primitive int, so an unset type reads as 0.
     */
    public int realmGet$ItemType();
    public void realmSet$ItemType(int value);
    public String realmGet$Title();
    public void realmSet$Title(String value);
    public String realmGet$Value();
    public void realmSet$Value(String value);
    public String realmGet$Subtitle();
    public void realmSet$Subtitle(String value);
    public String realmGet$Thumbnail_1X1();
    public void realmSet$Thumbnail_1X1(String value);
    public String realmGet$Thumbnail_1X2();
    public void realmSet$Thumbnail_1X2(String value);
}
