/*
 * Holds one service line of an account (balance, service code and name, year) as a Realm model. It
 * is read back through the realmGet$ accessors, which a managed proxy overrides to read the stored
 * row. The account is tied by the plain string accountStatusId rather than by a Realm link.
 * Finding an account's lines therefore means querying on that value, and removing the account row
 * leaves its lines stored.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.AccountStatusDetailsDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row of one service line of an account. accountStatusId names the account it belongs to.
 */
@RealmClass
public class AccountStatusDetailsDM extends RealmObject implements AccountStatusDetailsDMRealmProxyInterface {

    /**
     * float keeps about seven significant digits, so a balance of 12345678.9 comes back as
     * 12345679.
     */
    private float balance;
    private int serviceCode;
    private String serviceName;
    private int year;
    /**
     * Being text, it matches only exactly: "42" and " 42" name different accounts.
     */
    private String accountStatusId;

    public AccountStatusDetailsDM() {
        // Realm's generated proxy subclass implements RealmObjectProxy and gets its Realm context
        // injected here; a plain new AccountStatusDetailsDM() skips the call.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAccountStatusId() {
        return realmGet$accountStatusId();
    }

    public float getBalance() {
        return realmGet$balance();
    }

    public int getServiceCode() {
        return realmGet$serviceCode();
    }

    public String getServiceName() {
        return realmGet$serviceName();
    }

    public int getYear() {
        return realmGet$year();
    }

    @Override
    public float realmGet$balance() {
        return balance;
    }

    @Override
    public int realmGet$serviceCode() {
        return serviceCode;
    }

    @Override
    public String realmGet$serviceName() {
        return serviceName;
    }

    @Override
    public int realmGet$year() {
        return year;
    }

    @Override
    public String realmGet$accountStatusId() {
        return accountStatusId;
    }

    @Override
    public void realmSet$balance(float balance) {
        this.balance = balance;
    }

    @Override
    public void realmSet$serviceCode(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    @Override
    public void realmSet$serviceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }

    @Override
    public void realmSet$accountStatusId(String accountStatusId) {
        this.accountStatusId = accountStatusId;
    }
}
