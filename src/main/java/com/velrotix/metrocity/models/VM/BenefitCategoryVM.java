/*
 * Holds a category's id, name, colour, icon URL and map icon URL, each with a plain getter and
 * setter and no checks.
 */
package com.velrotix.metrocity.models.VM;

/**
 * A benefits category. Color is hex without '#'; MapIconUrl is the pin of its benefits on the map.
 */
public class BenefitCategoryVM {
    private int Id;
    private String Name;
    private String Color;
    private String IconUrl;
    private String MapIconUrl;

    /**
     * Returned as stored. A caller that parses it with Android's Color.parseColor must add the '#'
     * first, so FF8800 becomes #FF8800.
     */
    public String getColor() {
        return Color;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getMapIconUrl() {
        return MapIconUrl;
    }

    public void setColor(String color) {
        Color = color;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setMapIconUrl(String mapIconUrl) {
        MapIconUrl = mapIconUrl;
    }
}
