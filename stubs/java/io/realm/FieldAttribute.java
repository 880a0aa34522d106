// Stand-in for Realm: field attribute of the migration schema API.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
