/*
 * Declares Realm accessor pairs for a personal message's category, title, subtitle, content and
 * published date, all held as strings.
 */
package io.realm;

public interface PersonalMessageDMRealmProxyInterface {
    public String realmGet$Category();
    public void realmSet$Category(String value);
    public String realmGet$SubTitle();
    public void realmSet$SubTitle(String value);
    public String realmGet$PublishedDate();
    public void realmSet$PublishedDate(String value);
    public String realmGet$MessageContent();
    public void realmSet$MessageContent(String value);
    public String realmGet$Title();
    public void realmSet$Title(String value);
}
