package com.velrotix.metrocity.models.VM;

/**
 * Street and house number found for a GPS position.
 */
public class GpsGeoCodingVM {
    private String street;
    private String houseNumber;

    public String getStreet() {
        return street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }
}
