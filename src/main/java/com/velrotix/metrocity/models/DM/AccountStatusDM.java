/*
 * Holds one account summary as a Realm model. The public getters read through the realmGet$
 * accessors, so an instance Realm hands back (a proxy subclass that overrides them) answers from
 * the stored row, while a plain instance answers from its own fields. There are no public setters,
 * so values come only from Realm's JSON import or its proxy.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.AccountStatusDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row of one municipal account summary, stored from the "body" array of the account
 * status response by createAllFromJson, so the field names are the JSON keys.
 */
@RealmClass
public class AccountStatusDM extends RealmObject implements AccountStatusDMRealmProxyInterface {

    private String subject;
    /**
     * Stored as float, which keeps about seven significant digits, so a balance of 12345678.9
     * comes back as 12345679.
     */
    private float balance;
    private String address;
    private String identificationNumber;

    public AccountStatusDM() {
        // Realm's generated proxy subclass implements RealmObjectProxy and gets its Realm context
        // injected here; a plain new AccountStatusDM() skips the call.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAddress() {
        return realmGet$address();
    }

    public float getBalance() {
        return realmGet$balance();
    }

    public String getIdentificationNumber() {
        return realmGet$identificationNumber();
    }

    public String getSubject() {
        return realmGet$subject();
    }

    @Override
    public String realmGet$subject() {
        return subject;
    }

    @Override
    public float realmGet$balance() {
        return balance;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$identificationNumber() {
        return identificationNumber;
    }

    @Override
    public void realmSet$subject(String subject) {
        this.subject = subject;
    }

    @Override
    public void realmSet$balance(float balance) {
        this.balance = balance;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$identificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }
}
