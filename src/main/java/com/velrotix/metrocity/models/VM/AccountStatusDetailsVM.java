/*
 * Setter-only holder of an account id, a float balance, a service code and name, and a year. It
 * has no getters, so nothing in this class reads the values back.
 */
package com.velrotix.metrocity.models.VM;

/**
 * One service line of an account. accountStatusId names the account it belongs to.
 */
public class AccountStatusDetailsVM {
    private String accountStatusId;
    /**
     * A float keeps about seven significant digits, so a balance of 123456.78 is held as
     * 123456.78125.
     */
    private float balance;
    private int serviceCode;
    private String serviceName;
    private int year;

    public void setAccountStatusId(String accountStatusId) {
        this.accountStatusId = accountStatusId;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setServiceCode(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
