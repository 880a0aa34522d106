// Stand-in for Realm: the stand-in makes no proxies, so no object implements this.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
