// Stand-in for Realm: the schema of one class in a migration (see DynamicRealm).
package io.realm;

public abstract class RealmObjectSchema {

    public abstract RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes);

    public abstract RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema);

    public abstract RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema);

    public abstract RealmObjectSchema removeField(String fieldName);

    public abstract boolean hasField(String fieldName);

    public abstract RealmObjectSchema setNullable(String fieldName, boolean nullable);
}
