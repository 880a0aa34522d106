/*
 * Holds a discount as write-only data: a numeric code, a name, the service it applies to, and its
 * start and due values, which are kept as strings exactly as given.
 */
package com.velrotix.metrocity.models.VM;

/**
 * A discount given on an asset.
 */
public class DiscountVM {
    private int code;
    private String name;
    private String startingString;
    private String dueString;
    private String serviceName;

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartingString(String startingString) {
        this.startingString = startingString;
    }

    public void setDueString(String dueString) {
        this.dueString = dueString;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
