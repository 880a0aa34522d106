/*
 * Stores, as a Realm object keyed by parentId, a LocationId, several readings kept as strings
 * (WavesHeight, SeaStatus, WaterTemperature, WindDirection, WindSpeed, LastUpdateDate) and a list
 * of BeachDM. The public accessors delegate to realmGet$/realmSet$ methods. Those methods touch
 * the fields directly on unmanaged instances, and Realm's proxy overrides them on managed ones. No
 * parsing or unit conversion happens here.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.BeachesDMRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class BeachesDM extends RealmObject implements BeachesDMRealmProxyInterface {

    /**
     * Realm keeps at most one BeachesDM per parentId. copyToRealmOrUpdate with an existing id
     * replaces that row, while copyToRealm with it fails. An object whose id was never set uses 0,
     * so two such objects collide on key 0.
     */
    @PrimaryKey
    private int parentId;
    /**
     * LocationId is an ordinary column, not the key, so several rows may share it.
     */
    private int LocationId;
    /**
     * Readings are kept as text exactly as given, so sorting or comparing them is string-based:
     * for example, "10" sorts before "9".
     */
    private String WavesHeight;
    private String SeaStatus;
    private String WaterTemperature;
    private String WindDirection;
    private String WindSpeed;
    private String LastUpdateDate;
    /**
     * BeachDM has no primary key. Saving this parent again with copyToRealmOrUpdate therefore adds
     * new BeachDM rows rather than matching the existing ones.
     */
    private RealmList<BeachDM> Beaches;

    /**
     * Context injection runs only for Realm's proxy subclass. A plain new BeachesDM() stays
     * unmanaged.
     */
    public BeachesDM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getLocationId() {
        return realmGet$LocationId();
    }

    public void setLocationId(int locationId) {
        realmSet$LocationId(locationId);
    }

    public String getWavesHeight() {
        return realmGet$WavesHeight();
    }

    public void setWavesHeight(String wavesHeight) {
        realmSet$WavesHeight(wavesHeight);
    }

    public String getSeaStatus() {
        return realmGet$SeaStatus();
    }

    public void setSeaStatus(String seaStatus) {
        realmSet$SeaStatus(seaStatus);
    }

    public String getWaterTemperature() {
        return realmGet$WaterTemperature();
    }

    public void setWaterTemperature(String waterTemperature) {
        realmSet$WaterTemperature(waterTemperature);
    }

    public String getWindDirection() {
        return realmGet$WindDirection();
    }

    public void setWindDirection(String windDirection) {
        realmSet$WindDirection(windDirection);
    }

    public String getWindSpeed() {
        return realmGet$WindSpeed();
    }

    public void setWindSpeed(String windSpeed) {
        realmSet$WindSpeed(windSpeed);
    }

    public String getLastUpdateDate() {
        return realmGet$LastUpdateDate();
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        realmSet$LastUpdateDate(lastUpdateDate);
    }

    public RealmList<BeachDM> getBeaches() {
        return realmGet$Beaches();
    }

    public void setBeaches(RealmList<BeachDM> beaches) {
        realmSet$Beaches(beaches);
    }

    /**
     * Set parentId before copying the object into Realm. Realm rejects changing a primary key on
     * an object it already stores.
     */
    public int getParentId() {
        return realmGet$parentId();
    }

    public void setParentId(int parentId) {
        realmSet$parentId(parentId);
    }

    public RealmList realmGet$Beaches() {
        return this.Beaches;
    }

    public String realmGet$LastUpdateDate() {
        return this.LastUpdateDate;
    }

    public int realmGet$LocationId() {
        return this.LocationId;
    }

    public String realmGet$SeaStatus() {
        return this.SeaStatus;
    }

    public String realmGet$WaterTemperature() {
        return this.WaterTemperature;
    }

    public String realmGet$WavesHeight() {
        return this.WavesHeight;
    }

    public String realmGet$WindDirection() {
        return this.WindDirection;
    }

    public String realmGet$WindSpeed() {
        return this.WindSpeed;
    }

    public int realmGet$parentId() {
        return this.parentId;
    }

    /**
     * On an unmanaged object this keeps the given list reference, so later edits to that list show
     * up here.
     */
    public void realmSet$Beaches(RealmList realmList) {
        this.Beaches = realmList;
    }

    public void realmSet$LastUpdateDate(String str) {
        this.LastUpdateDate = str;
    }

    public void realmSet$LocationId(int i) {
        this.LocationId = i;
    }

    public void realmSet$SeaStatus(String str) {
        this.SeaStatus = str;
    }

    public void realmSet$WaterTemperature(String str) {
        this.WaterTemperature = str;
    }

    public void realmSet$WavesHeight(String str) {
        this.WavesHeight = str;
    }

    public void realmSet$WindDirection(String str) {
        this.WindDirection = str;
    }

    public void realmSet$WindSpeed(String str) {
        this.WindSpeed = str;
    }

    public void realmSet$parentId(int i) {
        this.parentId = i;
    }
}
