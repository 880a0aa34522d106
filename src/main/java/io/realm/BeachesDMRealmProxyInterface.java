/*
 * Declares Realm accessor pairs for a location's sea report together with its list of beaches. The
 * sea status, water temperature, wave height and wind values are all typed as String. LocationId
 * and parentId are ints.
 */
package io.realm;

import com.velrotix.metrocity.models.DM.BeachDM;

public interface BeachesDMRealmProxyInterface {
    public int realmGet$LocationId();
    public void realmSet$LocationId(int value);
    public String realmGet$LastUpdateDate();
    public void realmSet$LastUpdateDate(String value);
    public String realmGet$SeaStatus();
    public void realmSet$SeaStatus(String value);
    public String realmGet$WaterTemperature();
    public void realmSet$WaterTemperature(String value);
    public String realmGet$WavesHeight();
    public void realmSet$WavesHeight(String value);
    public String realmGet$WindSpeed();
    public void realmSet$WindSpeed(String value);
    public String realmGet$WindDirection();
    public void realmSet$WindDirection(String value);
    /**
     * Beaches links a RealmList of BeachDM objects, so one report record owns the beaches shown
     * under it.
     */
    public RealmList<BeachDM> realmGet$Beaches();
    public void realmSet$Beaches(RealmList<BeachDM> value);
    public int realmGet$parentId();
    public void realmSet$parentId(int value);
}
