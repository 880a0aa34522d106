/*
 * Declares a realmGet$/realmSet$ pair for each field of a beach record. The record has facility
 * flags as booleans, text for hours, phone and location, a flag type and a parking count as ints,
 * a list of images and one linked geolocation object. The accessor names start with capital
 * letters, except isSegregated.
 */
package io.realm;

import com.velrotix.metrocity.models.DM.RealmObjects.BeachGeoLocationDM;
import com.velrotix.metrocity.models.DM.RealmObjects.RString;

public interface BeachDMRealmProxyInterface {
    /**
     * Accessible, WiFi, Kiosks, Parking, Parasol, BlueFlag, isSegregated and JellyfishHazard are
     * primitive booleans, so an unset flag reads as false.
     */
    public boolean realmGet$Accessible();
    public void realmSet$Accessible(boolean value);
    public String realmGet$Description();
    public void realmSet$Description(String value);
    public boolean realmGet$WiFi();
    public void realmSet$WiFi(boolean value);
    public boolean realmGet$Kiosks();
    public void realmSet$Kiosks(boolean value);
    public boolean realmGet$Parking();
    public void realmSet$Parking(boolean value);
    public boolean realmGet$Parasol();
    public void realmSet$Parasol(boolean value);
    public String realmGet$PhoneNumber();
    public void realmSet$PhoneNumber(String value);
    public int realmGet$FlagType();
    public void realmSet$FlagType(int value);
    /**
     * Working hours are kept as two separate String fields, one for women and one for men.
     */
    public String realmGet$WorkingHoursWomen();
    public void realmSet$WorkingHoursWomen(String value);
    /**
     * Images is a list of RString elements rather than a single String.
     */
    public RealmList<RString> realmGet$Images();
    public void realmSet$Images(RealmList<RString> value);
    /**
     * GeoLocation links one BeachGeoLocationDM object instead of holding coordinates directly on
     * the beach.
     */
    public BeachGeoLocationDM realmGet$GeoLocation();
    public void realmSet$GeoLocation(BeachGeoLocationDM value);
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public String realmGet$WorkingHoursMen();
    public void realmSet$WorkingHoursMen(String value);
    public boolean realmGet$BlueFlag();
    public void realmSet$BlueFlag(boolean value);
    public boolean realmGet$isSegregated();
    public void realmSet$isSegregated(boolean value);
    public int realmGet$AvaliableParkingSpots();
    public void realmSet$AvaliableParkingSpots(int value);
    public String realmGet$Info();
    public void realmSet$Info(String value);
    public String realmGet$Location();
    public void realmSet$Location(String value);
    public boolean realmGet$JellyfishHazard();
    public void realmSet$JellyfishHazard(boolean value);
}
