// Stand-in for Realm: base class of the models. Stored objects are the Realm's own copies.
package io.realm;

public abstract class RealmObject {

    /**
     * Removes this stored object, inside a transaction of the calling thread's Realm.
     */
    public final void deleteFromRealm() {
        if (!Realm.getDefaultInstance().remove(this)) {
            throw new IllegalStateException("Object is not stored in Realm");
        }
    }
}
