/*
 * Setter-only holder of a bank's id, name, int code and creation and update date strings. There is
 * no getter, so none of these values can be read back through this class.
 */
package com.velrotix.metrocity.models.VM;

/**
 * Bank of a cheque or transfer payment.
 */
public class BankVM {
    private int id;
    private String name;
    private int code;
    private String dateCreated;
    private String dateUpdated;

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDateUpdated(String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }
}
