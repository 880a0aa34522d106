package com.velrotix.metrocity.models.DM;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * Realm row of the logged-in user's details. UserBL stores it with createObjectFromJson from the
 * user JSON, so the field names are the JSON keys; the nested parts of that JSON are not kept.
 */
@RealmClass
public class UserDetailsDM extends RealmObject {

    private String id;
    private String phoneNumber;
    private String photoUrl;
    private String email;
    private String firstName;
    private String lastName;
    private int childrenAmount;

    public int getChildrenAmount() {
        return this.childrenAmount;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getId() {
        return this.id;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }
}
