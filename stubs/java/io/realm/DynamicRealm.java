// Stand-in for Realm: the Realm a RealmMigration gets. The in-memory stand-in never migrates, so
// nothing makes one.
package io.realm;

public abstract class DynamicRealm {

    public abstract RealmSchema getSchema();
}
