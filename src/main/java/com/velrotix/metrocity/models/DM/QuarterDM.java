/*
 * Holds a quarter's name keyed by a string id, with getters and setters that forward to realmGet$
 * and realmSet$.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.QuarterDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row of a city quarter. id is the primary key, as the migration in
 * UtilsConfigurationManager creates it.
 */
@RealmClass
public class QuarterDM extends RealmObject implements QuarterDMRealmProxyInterface {

    private String name;
    /**
     * As the primary key, id must be unique: Realm rejects a second row with the same id on a
     * plain insert, and an insert-or-update call replaces the existing row.
     */
    @PrimaryKey
    private String id;

    public QuarterDM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * Realm does not let a managed object's primary key change, so set id before the object is
     * stored.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
}
