/*
 * Holds one cheque: links to its BankDM and BranchDM rows, the account number, issue date and
 * cheque number as strings, and an int payment type. It has getters only, and values are written
 * through the realmSet$ methods. Each getter forwards to realmGet$, so a Realm proxy subclass can
 * resolve the links from the stored rows.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.ChequeDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row of a cheque payment. Bank and branch are links to their own rows.
 */
@RealmClass
public class ChequeDM extends RealmObject implements ChequeDMRealmProxyInterface {

    /**
     * bank and branch are object links that may be null when not set, so getBank and getBranch can
     * return null.
     */
    private BankDM bank;
    private String accountNumber;
    private String dateIssued;
    /**
     * number and accountNumber are Strings, so leading zeros are kept; nothing here parses them.
     */
    private String number;
    private BranchDM branch;
    /**
     * paymentType is stored as a bare int with no check here.
     */
    private int paymentType;

    public ChequeDM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAccountNumber() {
        return realmGet$accountNumber();
    }

    public BankDM getBank() {
        return realmGet$bank();
    }

    public BranchDM getBranch() {
        return realmGet$branch();
    }

    public String getDateIssued() {
        return realmGet$dateIssued();
    }

    public String getNumber() {
        return realmGet$number();
    }

    public int getPaymentType() {
        return realmGet$paymentType();
    }

    @Override
    public BankDM realmGet$bank() {
        return bank;
    }

    @Override
    public String realmGet$accountNumber() {
        return accountNumber;
    }

    @Override
    public String realmGet$dateIssued() {
        return dateIssued;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public BranchDM realmGet$branch() {
        return branch;
    }

    @Override
    public int realmGet$paymentType() {
        return paymentType;
    }

    @Override
    public void realmSet$bank(BankDM bank) {
        this.bank = bank;
    }

    @Override
    public void realmSet$accountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @Override
    public void realmSet$dateIssued(String dateIssued) {
        this.dateIssued = dateIssued;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public void realmSet$branch(BranchDM branch) {
        this.branch = branch;
    }

    @Override
    public void realmSet$paymentType(int paymentType) {
        this.paymentType = paymentType;
    }
}
