// Stand-in for Realm: the schema API of a migration (see DynamicRealm).
package io.realm;

public abstract class RealmSchema {

    public abstract RealmObjectSchema get(String className);

    public abstract RealmObjectSchema create(String className);

    public abstract void remove(String className);
}
