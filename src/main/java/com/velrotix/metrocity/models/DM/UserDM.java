package com.velrotix.metrocity.models.DM;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * Realm table of the user that RealmUtils.deleteRelevantTables clears; nothing reads or writes
 * its rows.
 */
@RealmClass
public class UserDM extends RealmObject {
}
