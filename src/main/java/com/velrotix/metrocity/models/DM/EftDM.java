/*
 * Holds electronic funds transfer details as a Realm model object: a bank, a branch, an account
 * number and a payment type. Getters and setters delegate to realmGet$ and realmSet$, which use
 * the fields below unless a Realm proxy subclass overrides them. Only a no-argument constructor
 * exists, so callers fill in every field through setters after creation.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.EftDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@SuppressWarnings("unused")
@RealmClass
public class EftDM extends RealmObject implements EftDMRealmProxyInterface {

    /* EFT DETAILS */

    private BankDM bank;
    private BranchDM branch;
    private String accountNumber;
    /**
     * Reads 0 on a new plain instance until setPaymentType is called.
     */
    private int paymentType;

    /* CONSTRUCTOR */

    public EftDM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /* PUBLIC METHODS */

    public String getAccountNumber() {
        return realmGet$accountNumber();
    }

    public void setAccountNumber(String accountNumber) {
        realmSet$accountNumber(accountNumber);
    }

    public BankDM getBank() {
        return realmGet$bank();
    }

    public void setBank(BankDM bank) {
        realmSet$bank(bank);
    }

    public BranchDM getBranch() {
        return realmGet$branch();
    }

    public void setBranch(BranchDM branch) {
        realmSet$branch(branch);
    }

    public int getPaymentType() {
        return realmGet$paymentType();
    }

    public void setPaymentType(int paymentType) {
        realmSet$paymentType(paymentType);
    }

    /* REALM ACCESSORS */

    @Override
    public String realmGet$accountNumber() {
        return accountNumber;
    }

    @Override
    public BankDM realmGet$bank() {
        return bank;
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
    public void realmSet$accountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @Override
    public void realmSet$bank(BankDM bank) {
        // Stores the reference as given; passing null leaves the field empty.
        this.bank = bank;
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
