/*
 * Stores one category's Id, Name, Color, IconUrl and MapIconUrl as a Realm object whose public
 * accessors delegate to realmGet$/realmSet$ methods. On unmanaged instances those methods read and
 * write the fields. On managed ones, Realm's proxy overrides them. Id is a plain column, not a
 * primary key, so Realm does not keep it unique.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.BenefitCategoryDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class BenefitCategoryDM extends RealmObject implements BenefitCategoryDMRealmProxyInterface {

    /**
     * Color and both URLs are raw strings with no format check, and nothing here parses them.
     */
    private String Color;
    private String IconUrl;
    /**
     * Id reads as 0 when never set. Two categories with the same Id are stored as separate rows.
     */
    private int Id;
    private String Name;
    private String MapIconUrl;

    /**
     * The injection step runs only when Realm instantiates its proxy subclass.
     */
    public BenefitCategoryDM(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getColor() {
        return realmGet$Color();
    }

    public void setColor(String color) {
        realmSet$Color(color);
    }

    public String getIconUrl() {
        return realmGet$IconUrl();
    }

    public void setIconUrl(String iconUrl) {
        realmSet$IconUrl(iconUrl);
    }

    public int getId() {
        return realmGet$Id();
    }

    public void setId(int id) {
        realmSet$Id(id);
    }

    public String getName() {
        return realmGet$Name();
    }

    public void setName(String name) {
        realmSet$Name(name);
    }

    public String getMapIconUrl() {
        return realmGet$MapIconUrl();
    }

    public void setMapIconUrl(String mapIconUrl) {
        realmSet$MapIconUrl(mapIconUrl);
    }



    /**
     * On a managed object, Realm's proxy overrides these and the object's own fields stay unused,
     * so always read through the getters.
     */
    public String realmGet$Color() {
        return this.Color;
    }

    public String realmGet$IconUrl() {
        return this.IconUrl;
    }

    public int realmGet$Id() {
        return this.Id;
    }

    public String realmGet$MapIconUrl() {
        return this.MapIconUrl;
    }

    public String realmGet$Name() {
        return this.Name;
    }

    public void realmSet$Color(String str) {
        this.Color = str;
    }

    public void realmSet$IconUrl(String str) {
        this.IconUrl = str;
    }

    public void realmSet$Id(int i) {
        this.Id = i;
    }

    public void realmSet$MapIconUrl(String str) {
        this.MapIconUrl = str;
    }

    public void realmSet$Name(String str) {
        this.Name = str;
    }
}
