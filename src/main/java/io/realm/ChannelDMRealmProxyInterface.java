/*
 * Declares Realm accessor pairs for a channel record. Every field is a String except Colors, which
 * is a list. Id is a String here, unlike the int Id fields of the benefit types.
 */
package io.realm;

import com.velrotix.metrocity.models.DM.RealmObjects.RString;

public interface ChannelDMRealmProxyInterface {
    /**
     * nodeId and rawData are plain Strings stored next to the display fields.
     */
    public String realmGet$nodeId();
    public void realmSet$nodeId(String value);
    public String realmGet$rawData();
    public void realmSet$rawData(String value);
    public String realmGet$ItemsTemplate();
    public void realmSet$ItemsTemplate(String value);
    public String realmGet$ImageLink();
    public void realmSet$ImageLink(String value);
    public String realmGet$Title();
    public void realmSet$Title(String value);
    public String realmGet$ImageTitle();
    public void realmSet$ImageTitle(String value);
    public String realmGet$ImageUrl();
    public void realmSet$ImageUrl(String value);
    public String realmGet$Id();
    public void realmSet$Id(String value);
    /**
     * Colors holds RString elements in a RealmList rather than a single color String.
     */
    public RealmList<RString> realmGet$Colors();
    public void realmSet$Colors(RealmList<RString> value);
}
