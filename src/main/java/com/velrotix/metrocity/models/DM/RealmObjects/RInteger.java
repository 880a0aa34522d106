/*
 * Wraps one nullable Integer in a RealmObject. The public no-argument constructor lets Realm
 * create instances, and the other constructor sets the value through the setter.
 */
package com.velrotix.metrocity.models.DM.RealmObjects;

import io.realm.RealmObject;

public class RInteger extends RealmObject {

    private Integer integer;

    public RInteger() {}

    public RInteger(Integer integer) {
        setInteger(integer);
    }

    public Integer getInteger() {
        return integer;
    }
    public void setInteger(Integer integer) {
        this.integer = integer;
    }
}
