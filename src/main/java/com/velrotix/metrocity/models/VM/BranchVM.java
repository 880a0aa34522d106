/*
 * Holds one bank branch as write-only data: an id, a name, a numeric code and type, and two dates.
 * Each setter stores its value as given.
 */
package com.velrotix.metrocity.models.VM;

/**
 * Bank branch of a cheque or transfer payment.
 */
public class BranchVM {
    private int id;
    private String name;
    private int code;
    private int type;
    /**
     * Both dates stay in whatever text form the caller passes, and nothing here parses or checks
     * them.
     */
    private String dateCreated;
    private String dateUpdated;

    public void setCode(int code) {
        this.code = code;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDateUpdated(String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
