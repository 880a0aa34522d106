package com.velrotix.metrocity.models.DM;

/**
 * Neighborhood found for a street address, as the server answers it (not stored in Realm). id is
 * the neighborhood's provider id.
 */
public class NeighborhoodItem {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
