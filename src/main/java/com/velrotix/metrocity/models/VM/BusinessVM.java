/*
 * Holds a business's details through getters and setters. Coordinate is the one field that is
 * built rather than stored: setCoordinate makes a GeoLocation from a name and two coordinates, and
 * until then it is null.
 */
package com.velrotix.metrocity.models.VM;

/**
 * A business taking part in benefits. Coordinate is its map position and may be null.
 */
public class BusinessVM {
    private int Id;
    private String Name;
    private String Address;
    private String ImageUrl;
    private int Neighborhood;
    private String PhoneNumber;
    private GeoLocation Coordinate;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getAddress() {
        return Address;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getNeighborhood() {
        return Neighborhood;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public GeoLocation getCoordinate() {
        return Coordinate;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setNeighborhood(int neighborhood) {
        Neighborhood = neighborhood;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    /**
     * Each call replaces any earlier position with a new GeoLocation. That constructor does not
     * set Zoom, so it starts at 0. The parameter name longtitude matches GeoLocation's own
     * spelling.
     */
    public void setCoordinate(String name, double latitude, double longtitude) {
        Coordinate = new GeoLocation(name, latitude, longtitude);
    }
}
