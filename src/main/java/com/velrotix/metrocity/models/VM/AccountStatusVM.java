/*
 * Holds a subject, a float balance, an address and an identification number; only the
 * identification number can be read back through a getter.
 */
package com.velrotix.metrocity.models.VM;

/**
 * Summary of one municipal account as the account status response sends it.
 */
public class AccountStatusVM {
    private String subject;
    /**
     * As a float, a balance near 100000 is held in steps of about 0.008.
     */
    private float balance;
    private String address;
    private String identificationNumber;

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
