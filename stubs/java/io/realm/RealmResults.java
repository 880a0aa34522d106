// Stand-in for Realm: the objects a query found, in order. A snapshot: it changes only through its
// own delete methods.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {

    private final Realm realm;

    RealmResults(Realm realm, Collection<E> rows) {
        super(rows);
        this.realm = realm;
    }

    public E first() {
        return get(0);
    }

    /**
     * Removes the last object from the Realm and from these results. Needs an open transaction.
     */
    public boolean deleteLastFromRealm() {
        if (isEmpty()) {
            return false;
        }
        realm.remove((RealmObject) get(size() - 1));
        remove(size() - 1);
        return true;
    }

    public boolean deleteAllFromRealm() {
        if (isEmpty()) {
            return false;
        }
        for (E row : this) {
            realm.remove((RealmObject) row);
        }
        clear();
        return true;
    }
}
