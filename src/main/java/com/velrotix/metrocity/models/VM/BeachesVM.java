/*
 * Groups a list of beaches with readings that apply to all of them: last update date, location id,
 * wind direction and speed, water temperature, wave height and sea status. It only stores and
 * returns values.
 */
package com.velrotix.metrocity.models.VM;

import java.util.List;

public class BeachesVM {

    /**
     * The update date and every sea and weather reading are Strings, so units and formats stay as
     * received and nothing is parsed here.
     */
    private String LastUpdateDate;
    /**
     * Beaches stays null until setBeaches is called, and the list passed in is kept as the same
     * reference.
     */
    private List<BeachVM> Beaches;
    /**
     * LocationId defaults to 0 when unset.
     */
    private int LocationId;
    private String WindDirection;
    private String WindSpeed;
    private String WaterTemperature;
    private String WavesHeight;
    private String SeaStatus;

    public BeachesVM() {

    }

    public String getWavesHeight() {
        return WavesHeight;
    }

    public void setWavesHeight(String wavesHeight) {
        WavesHeight = wavesHeight;
    }

    public String getSeaStatus() {
        return SeaStatus;
    }

    public void setSeaStatus(String seaStatus) {
        SeaStatus = seaStatus;
    }

    public String getWaterTemperature() {
        return WaterTemperature;
    }

    public void setWaterTemperature(String waterTemperature) {
        WaterTemperature = waterTemperature;
    }

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }

    public String getWindDirection() {
        return WindDirection;
    }

    public void setWindDirection(String windDirection) {
        WindDirection = windDirection;
    }

    public String getWindSpeed() {
        return WindSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        WindSpeed = windSpeed;
    }

    public String getLastUpdateDate() {
        return LastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        LastUpdateDate = lastUpdateDate;
    }

    public List<BeachVM> getBeaches() {
        return Beaches;
    }

    public void setBeaches(List<BeachVM> beaches) {
        Beaches = beaches;
    }
}
