/*
 * Declares the accessor pairs Realm uses for a phonebook entry: key and value strings, a prefix,
 * first, last and full names, a description, email, address and working hours.
 */
package io.realm;

import com.velrotix.metrocity.models.DM.GeoLocationDM;
import com.velrotix.metrocity.models.DM.RealmObjects.RString;

public interface PhonebookDMRealmProxyInterface {
    public String realmGet$Key();
    public void realmSet$Key(String value);
    /**
     * nodeId is an int here, unlike the String nodeId in the news item accessors.
     */
    public int realmGet$nodeId();
    public void realmSet$nodeId(int value);
    /**
     * GeoLocation links to a separate GeoLocationDM object and reads as null when no location was
     * linked.
     */
    public GeoLocationDM realmGet$GeoLocation();
    public void realmSet$GeoLocation(GeoLocationDM value);
    /**
     * Phones and Fax are each a RealmList of RString, so one entry can carry several numbers.
     * Changing a managed list requires a write transaction.
     */
    public RealmList<RString> realmGet$Phones();
    public void realmSet$Phones(RealmList<RString> value);
    public RealmList<RString> realmGet$Fax();
    public void realmSet$Fax(RealmList<RString> value);
    public String realmGet$Value();
    public void realmSet$Value(String value);
    public String realmGet$Address();
    public void realmSet$Address(String value);
    public String realmGet$Prefix();
    public void realmSet$Prefix(String value);
    public String realmGet$FullName();
    public void realmSet$FullName(String value);
    public String realmGet$Firstname();
    public void realmSet$Firstname(String value);
    public String realmGet$Description();
    public void realmSet$Description(String value);
    public String realmGet$eMail();
    public void realmSet$eMail(String value);
    public String realmGet$WorkingHours();
    public void realmSet$WorkingHours(String value);
    public String realmGet$Lastname();
    public void realmSet$Lastname(String value);
}
