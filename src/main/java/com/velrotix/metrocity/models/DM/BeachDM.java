/*
 * Holds one beach's details as a Realm-stored object: text fields, yes/no flags, two int fields, a
 * list of RString images and a link to a BeachGeoLocationDM. Each public getter and setter
 * delegates to a matching realmGet$/realmSet$ method. On an instance made with new, those methods
 * just read or write the private field. On a managed instance, Realm's proxy subclass overrides
 * them to read and write the database instead. BeachesDM holds these objects in its Beaches list.
 */
package com.velrotix.metrocity.models.DM;

import com.velrotix.metrocity.models.DM.RealmObjects.BeachGeoLocationDM;
import com.velrotix.metrocity.models.DM.RealmObjects.RString;

import io.realm.BeachDMRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * There is no primary key, so Realm stores each copied instance as a new row and never matches or
 * merges two beaches by any field.
 */
@RealmClass
public class BeachDM extends RealmObject implements BeachDMRealmProxyInterface {

    /**
     * Field names are the stored column names. Renaming any of them, including
     * AvaliableParkingSpots as spelled, changes the Realm schema and needs a migration.
     */
    private String Name;
    private String Description;
    private String Info;
    private String PhoneNumber;
    private boolean Parasol;
    private boolean BlueFlag;
    private boolean JellyfishHazard;
    /**
     * On a managed object this list is live, and changing it outside a write transaction makes
     * Realm throw.
     */
    private RealmList<RString> Images;
    /**
     * This is a link to a separate Realm object. It stays null until a location is set.
     */
    private BeachGeoLocationDM GeoLocation;
    private String Location;
    private String WorkingHoursMen;
    private String WorkingHoursWomen;
    /**
     * The stored column keeps the is prefix while the public pair drops it
     * (isSegregated/setSegregated). The realmGet$isSegregated/realmSet$isSegregated pair must stay
     * in step with this field name.
     */
    private boolean isSegregated;
    /**
     * These are primitive int columns, so an unset value reads as 0 rather than null. Any int,
     * including a negative one, is accepted, because the setters do no range check.
     */
    private int FlagType;
    private boolean Parking;
    private boolean Accessible;
    private boolean WiFi;
    private boolean Kiosks;
    private int AvaliableParkingSpots;

    /**
     * Realm needs this public no-arg constructor. For a plain new BeachDM() the instanceof test is
     * false and nothing happens. Only when Realm builds its proxy subclass is the Realm context
     * injected, and that happens before any accessor runs.
     */
    public BeachDM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public accessors go through realmGet$/realmSet$ and never touch the fields, so the proxy's
     * overrides take effect. Reading a field directly on a managed object would give its Java
     * default instead of the stored value.
     */
    public boolean isParasol() {
        return realmGet$Parasol();
    }

    public void setParasol(boolean parasol) {
        realmSet$Parasol(parasol);
    }

    public boolean isBlueFlag() {
        return realmGet$BlueFlag();
    }

    public void setBlueFlag(boolean blueFlag) {
        realmSet$BlueFlag(blueFlag);
    }

    public String getPhoneNumber() {
        return realmGet$PhoneNumber();
    }

    public void setPhoneNumber(String phoneNumber) {
        realmSet$PhoneNumber(phoneNumber);
    }

    public String getWorkingHoursMen() {
        return realmGet$WorkingHoursMen();
    }

    public void setWorkingHoursMen(String workingHoursMen) {
        realmSet$WorkingHoursMen(workingHoursMen);
    }

    public String getWorkingHoursWomen() {
        return realmGet$WorkingHoursWomen();
    }

    public void setWorkingHoursWomen(String workingHoursWomen) {
        realmSet$WorkingHoursWomen(workingHoursWomen);
    }

    public String getName() {
        return realmGet$Name();
    }

    public void setName(String name) {
        realmSet$Name(name);
    }

    public int getFlagType() {
        return realmGet$FlagType();
    }

    public void setFlagType(int flagType) {
        realmSet$FlagType(flagType);
    }

    public int getAvaliableParkingSpots() {
        return realmGet$AvaliableParkingSpots();
    }

    public void setAvaliableParkingSpots(int avaliableParkingSpots) {
        realmSet$AvaliableParkingSpots(avaliableParkingSpots);
    }

    public boolean isSegregated() {
        return realmGet$isSegregated();
    }

    public void setSegregated(boolean segregated) {
        realmSet$isSegregated(segregated);
    }

    public String getDescription() {
        return realmGet$Description();
    }

    public void setDescription(String description) {
        realmSet$Description(description);
    }

    /**
     * This returns the list itself, not a copy, so edits to the returned list change this beach's
     * images.
     */
    public RealmList<RString> getImages() {
        return realmGet$Images();
    }

    /**
     * On an unmanaged object this keeps the given reference, so later edits to the passed list
     * show up here.
     */
    public void setImages(RealmList<RString> images) {
        realmSet$Images(images);
    }

    public BeachGeoLocationDM getGeoLocation() {
        return realmGet$GeoLocation();
    }

    public void setGeoLocation(BeachGeoLocationDM geoLocation) {
        realmSet$GeoLocation(geoLocation);
    }

    public String getLocation() {
        return realmGet$Location();
    }

    public void setLocation(String location) {
        realmSet$Location(location);
    }

    public String getInfo() {
        return realmGet$Info();
    }

    public void setInfo(String info) {
        realmSet$Info(info);
    }

    public boolean isParking() {
        return realmGet$Parking();
    }

    public void setParking(boolean parking) {
        realmSet$Parking(parking);
    }

    public boolean isAccessible() {
        return realmGet$Accessible();
    }

    public void setAccessible(boolean accessible) {
        realmSet$Accessible(accessible);
    }

    public boolean isWiFi() {
        return realmGet$WiFi();
    }

    public void setWiFi(boolean wiFi) {
        realmSet$WiFi(wiFi);
    }

    public boolean isKiosks() {
        return realmGet$Kiosks();
    }

    public void setKiosks(boolean kiosks) {
        realmSet$Kiosks(kiosks);
    }

    public boolean isJellyfishHazard() {
        return realmGet$JellyfishHazard();
    }

    public void setJellyfishHazard(boolean jellyfishHazard) {
        realmSet$JellyfishHazard(jellyfishHazard);
    }

    /**
     * These plain field accessors serve only unmanaged instances. Realm's proxy overrides each of
     * them, so any logic added here would be skipped for managed objects.
     */
    public boolean realmGet$Accessible() {
        return this.Accessible;
    }

    public int realmGet$AvaliableParkingSpots() {
        return this.AvaliableParkingSpots;
    }

    public boolean realmGet$BlueFlag() {
        return this.BlueFlag;
    }

    public String realmGet$Description() {
        return this.Description;
    }

    public int realmGet$FlagType() {
        return this.FlagType;
    }

    public BeachGeoLocationDM realmGet$GeoLocation() {
        return this.GeoLocation;
    }

    /**
     * The raw return type is what lets getImages hand the value out as RealmList<RString>.
     */
    public RealmList realmGet$Images() {
        return this.Images;
    }

    public String realmGet$Info() {
        return this.Info;
    }

    public boolean realmGet$JellyfishHazard() {
        return this.JellyfishHazard;
    }

    public boolean realmGet$Kiosks() {
        return this.Kiosks;
    }

    public String realmGet$Location() {
        return this.Location;
    }

    public String realmGet$Name() {
        return this.Name;
    }

    public boolean realmGet$Parasol() {
        return this.Parasol;
    }

    public boolean realmGet$Parking() {
        return this.Parking;
    }

    public String realmGet$PhoneNumber() {
        return this.PhoneNumber;
    }

    public boolean realmGet$WiFi() {
        return this.WiFi;
    }

    public String realmGet$WorkingHoursMen() {
        return this.WorkingHoursMen;
    }

    public String realmGet$WorkingHoursWomen() {
        return this.WorkingHoursWomen;
    }

    public boolean realmGet$isSegregated() {
        return this.isSegregated;
    }

    /**
     * The setters only assign the field. Null strings, null links and empty lists are stored
     * exactly as given.
     */
    public void realmSet$Accessible(boolean z) {
        this.Accessible = z;
    }

    public void realmSet$AvaliableParkingSpots(int i) {
        this.AvaliableParkingSpots = i;
    }

    public void realmSet$BlueFlag(boolean z) {
        this.BlueFlag = z;
    }

    public void realmSet$Description(String str) {
        this.Description = str;
    }

    public void realmSet$FlagType(int i) {
        this.FlagType = i;
    }

    public void realmSet$GeoLocation(BeachGeoLocationDM beachGeoLocationDM) {
        this.GeoLocation = beachGeoLocationDM;
    }

    public void realmSet$Images(RealmList realmList) {
        this.Images = realmList;
    }

    public void realmSet$Info(String str) {
        this.Info = str;
    }

    public void realmSet$JellyfishHazard(boolean z) {
        this.JellyfishHazard = z;
    }

    public void realmSet$Kiosks(boolean z) {
        this.Kiosks = z;
    }

    public void realmSet$Location(String str) {
        this.Location = str;
    }

    public void realmSet$Name(String str) {
        this.Name = str;
    }

    public void realmSet$Parasol(boolean z) {
        this.Parasol = z;
    }

    public void realmSet$Parking(boolean z) {
        this.Parking = z;
    }

    public void realmSet$PhoneNumber(String str) {
        this.PhoneNumber = str;
    }

    public void realmSet$WiFi(boolean z) {
        this.WiFi = z;
    }

    public void realmSet$WorkingHoursMen(String str) {
        this.WorkingHoursMen = str;
    }

    public void realmSet$WorkingHoursWomen(String str) {
        this.WorkingHoursWomen = str;
    }

    public void realmSet$isSegregated(boolean z) {
        this.isSegregated = z;
    }
}
