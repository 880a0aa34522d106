package com.velrotix.metrocity.models.VM;

/**
 * A document type a city card type asks for. validExtensionsDelimited lists the allowed file
 * extensions, comma separated.
 */
public class Document {
    private int id;
    private String name;
    private String validExtensionsDelimited;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValidExtensionsDelimited() {
        return validExtensionsDelimited;
    }
}
