/*
 * Wraps one nullable String in a RealmObject, with a no-argument constructor for Realm and one
 * that sets the value through the setter.
 */
package com.velrotix.metrocity.models.DM.RealmObjects;

import io.realm.RealmObject;

public class RString extends RealmObject {

    private String string;

    public RString() {}

    public RString(String string) {
        setString(string);
    }

    public String getString() {
        return string;
    }
    public void setString(String string) {
        this.string = string;
    }
}
