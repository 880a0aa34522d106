/*
 * Realm model for a promoted item: an integer item type, a value string, a title, a subtitle and
 * two thumbnail strings. Getters and setters pass through realmGet$/realmSet$, which read and
 * write the fields on an unmanaged instance and are overridden on a managed Realm proxy. There is
 * no primary key and no validation, so duplicate items and null text are stored as given.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.PromotedItemsDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class PromotedItemsDM extends RealmObject implements PromotedItemsDMRealmProxyInterface {

    /**
     * Plain int with no range check; a new unmanaged instance starts at 0.
     */
    private int ItemType;
    private String Value;
    private String Subtitle;
    /**
     * Two separate thumbnail strings kept side by side; each can be set or left null on its own.
     */
    private String Thumbnail_1X1;
    private String Thumbnail_1X2;
    private String Title;

    /**
     * Injects the Realm context when constructed as a proxy; otherwise every field keeps its Java
     * default, 0 or null.
     */
    public PromotedItemsDM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getItemType() {
        return realmGet$ItemType();
    }

    public void setItemType(int itemType) {
        realmSet$ItemType(itemType);
    }

    public String getValue() {
        return realmGet$Value();
    }

    public void setValue(String value) {
        realmSet$Value(value);
    }

    public String getSubtitle() {
        return realmGet$Subtitle();
    }

    public void setSubtitle(String subtitle) {
        realmSet$Subtitle(subtitle);
    }

    public String getThumbnail_1X1() {
        return realmGet$Thumbnail_1X1();
    }

    public void setThumbnail_1X1(String thumbnail_1X1) {
        realmSet$Thumbnail_1X1(thumbnail_1X1);
    }

    public String getThumbnail_1X2() {
        return realmGet$Thumbnail_1X2();
    }

    public void setThumbnail_1X2(String thumbnail_1X2) {
        realmSet$Thumbnail_1X2(thumbnail_1X2);
    }

    public String getTitle() {
        return realmGet$Title();
    }

    public void setTitle(String title) {
        realmSet$Title(title);
    }

    /**
     * The accessor pairs below do no conversion or checks, so on a plain instance the getter
     * returns exactly what the setter was given.
     */
    @Override
    public int realmGet$ItemType() {
        return ItemType;
    }

    @Override
    public String realmGet$Subtitle() {
        return Subtitle;
    }

    @Override
    public String realmGet$Thumbnail_1X1() {
        return Thumbnail_1X1;
    }

    @Override
    public String realmGet$Thumbnail_1X2() {
        return Thumbnail_1X2;
    }

    @Override
    public String realmGet$Title() {
        return Title;
    }

    @Override
    public String realmGet$Value() {
        return Value;
    }

    @Override
    public void realmSet$ItemType(int itemType) {
        this.ItemType = itemType;
    }

    @Override
    public void realmSet$Subtitle(String subtitle) {
        this.Subtitle = subtitle;
    }

    @Override
    public void realmSet$Thumbnail_1X1(String thumbnail_1X1) {
        this.Thumbnail_1X1 = thumbnail_1X1;
    }

    @Override
    public void realmSet$Thumbnail_1X2(String thumbnail_1X2) {
        this.Thumbnail_1X2 = thumbnail_1X2;
    }

    @Override
    public void realmSet$Title(String title) {
        this.Title = title;
    }

    @Override
    public void realmSet$Value(String value) {
        this.Value = value;
    }
}
