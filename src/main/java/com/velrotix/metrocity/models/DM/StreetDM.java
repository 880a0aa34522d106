/*
 * Realm model for a street, made of four strings: language, provider id, id and name. The public
 * accessors forward to realmGet$/realmSet$ methods, which use the fields directly unless a managed
 * proxy overrides them. The id field is not marked as a primary key, so Realm does not stop two
 * streets from sharing one.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.RealmObject;
import io.realm.StreetDMRealmProxyInterface;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class StreetDM extends RealmObject implements StreetDMRealmProxyInterface {

    private String language;
    private String providerId;
    private String id;
    private String name;

    /**
     * Injects the Realm object context when the instance is a proxy; a plain instance starts with
     * all four strings null.
     */
    public StreetDM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }

    public String getProviderId() {
        return realmGet$providerId();
    }

    public void setProviderId(String providerId) {
        realmSet$providerId(providerId);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Each accessor below returns or assigns its field as it is, with no checks.
     */
    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$language() {
        return this.language;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$providerId() {
        return this.providerId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$providerId(String providerId) {
        this.providerId = providerId;
    }
}
