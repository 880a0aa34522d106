/*
 * Realm model for one phonebook entry: a node id, name parts, e-mail, address, working hours,
 * description, a key/value pair, a prefix, an optional geolocation link and lists of fax and phone
 * numbers. Public getters and setters forward to realmGet$/realmSet$ methods. On an unmanaged
 * instance those methods read and write the fields directly, and a managed Realm proxy overrides
 * them to reach the stored object. The class is Serializable but declares no serialVersionUID, so
 * the JVM computes one from the class shape, and changing the fields changes it.
 */
package com.velrotix.metrocity.models.DM;

import com.velrotix.metrocity.models.DM.RealmObjects.RString;

import io.realm.PhonebookDMRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

@RealmClass
public class PhonebookDM extends RealmObject implements Serializable, PhonebookDMRealmProxyInterface {

    private int nodeId;
    /**
     * A list of RString objects rather than plain strings; on an unmanaged instance it stays null
     * until setFax is called, so callers must check for null before iterating.
     */
    private RealmList<RString> Fax;
    private String Firstname;
    private String FullName;
    private String Lastname;
    /**
     * Same shape as Fax: RString entries, null on a fresh unmanaged instance until setPhones
     * supplies a list.
     */
    private RealmList<RString> Phones;
    private String eMail;
    /**
     * Optional link to a GeoLocationDM; the constructor leaves it null.
     */
    private GeoLocationDM GeoLocation;
    private String Key;
    private String Value;
    private String Prefix;
    private String Address;
    private String WorkingHours;
    private String Description;

    /**
     * After injecting the proxy context, sets GeoLocation to null through the setter; on a plain
     * instance this matches the Java default, so a new entry starts with no location.
     */
    public PhonebookDM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$GeoLocation(null);
    }

    public String getKey() {
        return realmGet$Key();
    }

    public void setKey(String key) {
        realmSet$Key(key);
    }

    public String getValue() {
        return realmGet$Value();
    }

    public void setValue(String value) {
        realmSet$Value(value);
    }

    public String getPrefix() {
        return realmGet$Prefix();
    }

    public void setPrefix(String prefix) {
        realmSet$Prefix(prefix);
    }

    public String getWorkingHours() {
        return realmGet$WorkingHours();
    }

    public void setWorkingHours(String workingHours) {
        realmSet$WorkingHours(workingHours);
    }

    public String getAddress() {
        return realmGet$Address();
    }

    public void setAddress(String address) {
        realmSet$Address(address);
    }

    public String getDescription() {
        return realmGet$Description();
    }

    public void setDescription(String description) {
        realmSet$Description(description);
    }

    /**
     * The accessor names geteMail and seteMail follow the field eMail as written, so code looking
     * for getEMail will not find them.
     */
    public String geteMail() {
        return realmGet$eMail();
    }

    public void seteMail(String eMail) {
        realmSet$eMail(eMail);
    }

    /**
     * Turns the raw RealmList from realmGet$Fax into RealmList<RString> through an unchecked
     * conversion, so the element type is not checked at this point.
     */
    public RealmList<RString> getFax() {
        return realmGet$Fax();
    }

    /**
     * Stores the caller's list as given; on an unmanaged instance the object and the caller share
     * the same list, so later edits to it show up here too.
     */
    public void setFax(RealmList<RString> fax) {
        realmSet$Fax(fax);
    }

    public String getFirstname() {
        return realmGet$Firstname();
    }

    public void setFirstname(String firstname) {
        realmSet$Firstname(firstname);
    }

    public String getFullName() {
        return realmGet$FullName();
    }

    public void setFullName(String fullName) {
        realmSet$FullName(fullName);
    }

    public String getLastname() {
        return realmGet$Lastname();
    }

    public void setLastname(String lastname) {
        realmSet$Lastname(lastname);
    }

    /**
     * Like getFax, this is an unchecked conversion from the raw list returned by realmGet$Phones.
     */
    public RealmList<RString> getPhones() {
        return realmGet$Phones();
    }

    public void setPhones(RealmList<RString> phones) {
        realmSet$Phones(phones);
    }

    public int getNodeId() {
        return realmGet$nodeId();
    }

    public void setNodeId(int nodeId) {
        realmSet$nodeId(nodeId);
    }

    public GeoLocationDM getGeoLocation() {
        return realmGet$GeoLocation();
    }

    public void setGeoLocation(GeoLocationDM geoLocation) {
        realmSet$GeoLocation(geoLocation);
    }

    @Override
    public String realmGet$Address() {
        return Address;
    }

    @Override
    public String realmGet$Description() {
        return Description;
    }

    /**
     * Raw RealmList type; the element type is only asserted by getFax and getPhones.
     */
    @Override
    public RealmList realmGet$Fax() {
        return Fax;
    }

    @Override
    public String realmGet$Firstname() {
        return Firstname;
    }

    @Override
    public String realmGet$FullName() {
        return FullName;
    }

    @Override
    public GeoLocationDM realmGet$GeoLocation() {
        return GeoLocation;
    }

    @Override
    public String realmGet$Key() {
        return Key;
    }

    @Override
    public String realmGet$Lastname() {
        return Lastname;
    }

    @Override
    public RealmList realmGet$Phones() {
        return Phones;
    }

    @Override
    public String realmGet$Prefix() {
        return Prefix;
    }

    @Override
    public String realmGet$Value() {
        return Value;
    }

    @Override
    public String realmGet$WorkingHours() {
        return WorkingHours;
    }

    @Override
    public String realmGet$eMail() {
        return eMail;
    }

    @Override
    public int realmGet$nodeId() {
        return nodeId;
    }

    @Override
    public void realmSet$Address(String address) {
        this.Address = address;
    }

    @Override
    public void realmSet$Description(String description) {
        this.Description = description;
    }

    @Override
    public void realmSet$Fax(RealmList fax) {
        this.Fax = fax;
    }

    @Override
    public void realmSet$Firstname(String firstname) {
        this.Firstname = firstname;
    }

    @Override
    public void realmSet$FullName(String fullName) {
        this.FullName = fullName;
    }

    @Override
    public void realmSet$GeoLocation(GeoLocationDM geoLocation) {
        this.GeoLocation = geoLocation;
    }

    @Override
    public void realmSet$Key(String key) {
        this.Key = key;
    }

    @Override
    public void realmSet$Lastname(String lastname) {
        this.Lastname = lastname;
    }

    @Override
    public void realmSet$Phones(RealmList phones) {
        this.Phones = phones;
    }

    @Override
    public void realmSet$Prefix(String prefix) {
        this.Prefix = prefix;
    }

    @Override
    public void realmSet$Value(String value) {
        this.Value = value;
    }

    @Override
    public void realmSet$WorkingHours(String workingHours) {
        this.WorkingHours = workingHours;
    }

    @Override
    public void realmSet$eMail(String eMail) {
        this.eMail = eMail;
    }

    @Override
    public void realmSet$nodeId(int nodeId) {
        this.nodeId = nodeId;
    }
}
