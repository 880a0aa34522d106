/*
 * Represents a discount as a Realm model object with an int code, a name, starting and due text,
 * and a service name. The public getters and setters go through the realmGet$ and realmSet$
 * methods, which use the plain fields here unless a Realm proxy subclass overrides them. Both
 * constructors inject the proxy's object context before any of those calls run.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.DiscountDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@SuppressWarnings("unused")
@RealmClass
public class DiscountDM extends RealmObject implements DiscountDMRealmProxyInterface {

    /* DISCOUNT DETAILS */

    private int code;
    private String name;
    /**
     * startingString and dueString are stored as text exactly as supplied; this class does no date
     * parsing and no ordering check between them.
     */
    private String startingString;
    private String dueString;
    private String serviceName;

    /* CONSTRUCTOR */

    public DiscountDM() {
        // True only for a generated proxy subclass. A plain instance keeps its defaults, so
        // getCode() returns 0 and getName() returns null until they are set.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public DiscountDM(int code, String name, String startingString, String dueString, String serviceName) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Set through realmSet$ so that a proxy's overrides receive the values; this relies on the
        // context injection just above having run first.
        realmSet$code(code);
        realmSet$name(name);
        realmSet$startingString(startingString);
        realmSet$dueString(dueString);
        realmSet$serviceName(serviceName);
    }

    /* PUBLIC METHODS */

    public int getCode() {
        return realmGet$code();
    }

    public void setCode(int code) {
        realmSet$code(code);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getStartingString() {
        return realmGet$startingString();
    }

    public void setStartingString(String startingString) {
        realmSet$startingString(startingString);
    }

    public String getDueString() {
        return realmGet$dueString();
    }

    public void setDueString(String dueString) {
        realmSet$dueString(dueString);
    }

    public String getServiceName() {
        return realmGet$serviceName();
    }

    public void setServiceName(String serviceName) {
        realmSet$serviceName(serviceName);
    }

    /* REALM ACCESSORS */

    @Override
    public int realmGet$code() {
        // Returns the plain field. The setters below assign their fields unchanged, without null
        // checks.
        return code;
    }

    @Override
    public String realmGet$dueString() {
        return dueString;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$serviceName() {
        return serviceName;
    }

    @Override
    public String realmGet$startingString() {
        return startingString;
    }

    @Override
    public void realmSet$code(int code) {
        this.code = code;
    }

    @Override
    public void realmSet$dueString(String dueString) {
        this.dueString = dueString;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$serviceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public void realmSet$startingString(String startingString) {
        this.startingString = startingString;
    }
}
