// Stand-in for Realm: the stand-in keeps rows in memory only, so there is never an older schema to
// migrate and migrate is never called.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
