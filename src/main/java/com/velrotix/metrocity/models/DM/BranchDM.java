/*
 * Holds a branch's id, name, numeric code, type and two date strings. It offers public getters
 * only, so values are written through the realmSet$ methods. Each getter calls its realmGet$
 * counterpart instead of reading the field, so when Realm returns a proxy subclass that overrides
 * those methods, the value comes from the stored row rather than from the Java field.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.BranchDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row of a bank branch, linked from cheque and transfer payments.
 */
@RealmClass
public class BranchDM extends RealmObject implements BranchDMRealmProxyInterface {

    private int id;
    private String name;
    private int code;
    private int type;
    private String dateCreated;
    private String dateUpdated;

    /**
     * The cast runs only for a proxy subclass; a plain new BranchDM() skips it and stays
     * unmanaged, keeping its values in its own fields.
     */
    public BranchDM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getCode() {
        return realmGet$code();
    }

    public String getDateCreated() {
        return realmGet$dateCreated();
    }

    public String getDateUpdated() {
        return realmGet$dateUpdated();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getType() {
        return realmGet$type();
    }

    /**
     * These realmGet$ and realmSet$ bodies touch only the fields, so they serve an unmanaged
     * object; a proxy subclass can override them.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$code() {
        return code;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$dateCreated() {
        return dateCreated;
    }

    @Override
    public String realmGet$dateUpdated() {
        return dateUpdated;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$code(int code) {
        this.code = code;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$dateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public void realmSet$dateUpdated(String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }
}
