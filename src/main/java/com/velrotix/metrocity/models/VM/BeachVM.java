/*
 * Holds the data for one beach: name, phone, separate opening hours for men and women, info,
 * location text, a geo-location object, description, an image list, and a set of yes/no facility
 * and hazard flags alongside a flag type and a parking count. It has no logic; each value is
 * stored and returned as given.
 */
package com.velrotix.metrocity.models.VM;

import java.util.List;

public class BeachVM {


    /**
     * Images keeps the list passed to setImages as the same reference and stays null until that
     * setter is called.
     */
    private List<String> Images;
    private String Name;
    private String PhoneNumber;
    private String WorkingHoursMen;
    private String WorkingHoursWomen;
    private String Info;
    private String Location;
    private BeachGeoLocation GeoLocation;
    private String Description;
    /**
     * Booleans start false and ints start at 0, so any flag or count that is never set reads as
     * false or 0.
     */
    private boolean IsSegregated;
    private int AvaliableParkingSpots;
    private int FlagType;
    private boolean Parking;
    private boolean Accessible;
    private boolean WiFi;
    private boolean Parasol;
    private boolean Kiosks;
    private boolean JellyfishHazard;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getFlagType() {
        return FlagType;
    }

    public void setFlagType(int flagType) {
        FlagType = flagType;
    }

    public int getAvaliableParkingSpots() {
        return AvaliableParkingSpots;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public boolean isParasol() {
        return Parasol;
    }

    public void setParasol(boolean parasol) {
        Parasol = parasol;
    }

    /**
     * Reads the BlueFlag field, which is declared further down after these accessors; where it is
     * declared does not change its default of false.
     */
    public boolean isBlueFlag() {
        return BlueFlag;
    }

    public void setBlueFlag(boolean blueFlag) {
        BlueFlag = blueFlag;
    }

    private boolean BlueFlag;

    public void setAvaliableParkingSpots(int avaliableParkingSpots) {
        AvaliableParkingSpots = avaliableParkingSpots;
    }

    public boolean isSegregated() {
        return IsSegregated;
    }

    /**
     * IsSegregated has two setters, setIsSegregated and setSegregated, and both assign the same
     * field, so either one works.
     */
    public void setIsSegregated(boolean isSegregated) {
        IsSegregated = isSegregated;
    }

    /**
     * Public no-argument constructor that leaves every field at its default.
     */
    public BeachVM() {
    }

    /**
     * Working hours are raw strings, one per group, with no parsing or time check.
     */
    public String getWorkingHoursMen() {
        return WorkingHoursMen;
    }

    public void setWorkingHoursMen(String workingHoursMen) {
        WorkingHoursMen = workingHoursMen;
    }

    public String getWorkingHoursWomen() {
        return WorkingHoursWomen;
    }

    public void setWorkingHoursWomen(String workingHoursWomen) {
        WorkingHoursWomen = workingHoursWomen;
    }

    public void setSegregated(boolean segregated) {
        IsSegregated = segregated;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public List<String> getImages() {
        return Images;
    }

    public void setImages(List<String> images) {
        Images = images;
    }

    /**
     * Returns null when no geo-location was set, so a caller reading coordinates from it needs a
     * null check.
     */
    public BeachGeoLocation getGeoLocation() {
        return GeoLocation;
    }

    public void setGeoLocation(BeachGeoLocation geoLocation) {
        GeoLocation = geoLocation;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }

    public boolean isParking() {
        return Parking;
    }

    public void setParking(boolean parking) {
        Parking = parking;
    }

    public boolean isAccessible() {
        return Accessible;
    }

    public void setAccessible(boolean accessible) {
        Accessible = accessible;
    }

    public boolean isWiFi() {
        return WiFi;
    }

    public void setWiFi(boolean wiFi) {
        WiFi = wiFi;
    }

    public boolean isKiosks() {
        return Kiosks;
    }

    public void setKiosks(boolean kiosks) {
        Kiosks = kiosks;
    }

    public boolean isJellyfishHazard() {
        return JellyfishHazard;
    }

    public void setJellyfishHazard(boolean jellyfishHazard) {
        JellyfishHazard = jellyfishHazard;
    }
}
