/*
 * Realm-persisted hobby record holding an int Id and a Name, read and written through plain
 * getters and setters.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass
public class HobbyDM extends RealmObject {
    private int Id;
    private String Name;

    /**
     * Realm requires this public no-argument constructor to create instances when reading.
     */
    public HobbyDM() {
    }

    public HobbyDM(int id, String name) {
        Id = id;
        Name = name;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
