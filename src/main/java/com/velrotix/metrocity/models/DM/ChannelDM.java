/*
 * Holds one news channel: its id, title, items template, a raw data string, the image title, link
 * and URL, a list of colours and the nodeId it belongs to. Public getters and setters forward to
 * realmGet$ and realmSet$. The field-backed bodies of those methods serve an unmanaged object, and
 * a Realm proxy subclass can override them to use the stored row. nodeId has a setter but no
 * public getter, so outside Realm queries it can be read back only through realmGet$nodeId.
 */
package com.velrotix.metrocity.models.DM;

import com.velrotix.metrocity.models.DM.RealmObjects.RString;

import io.realm.ChannelDMRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row of a news channel, filed under the news node it was loaded for (nodeId). The
 * channel image is flattened into the three Image fields.
 */
@RealmClass
public class ChannelDM extends RealmObject implements ChannelDMRealmProxyInterface {

    private String nodeId;
    /**
     * rawData is kept exactly as set; nothing here derives the other fields from it or keeps the
     * two in step.
     */
    private String rawData;
    private String ItemsTemplate;
    private String ImageLink;
    private String Title;
    private String ImageTitle;
    private String ImageUrl;
    private String Id;
    /**
     * Each colour is an RString row, not a String. On an object made with new, the list stays null
     * until setColors is called, so getColors needs a null check there.
     */
    private RealmList<RString> Colors;

    public ChannelDM() {
        // Runs the cast only for a proxy subclass, which receives its Realm context here; an
        // object made with new skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getItemsTemplate() {
        return realmGet$ItemsTemplate();
    }

    public String getRawData() {
        return realmGet$rawData();
    }

    public String getId() {
        return realmGet$Id();
    }

    public String getTitle() {
        return realmGet$Title();
    }

    public String getImageTitle() {
        return realmGet$ImageTitle();
    }

    public String getImageLink() {
        return realmGet$ImageLink();
    }

    public String getImageUrl() {
        return realmGet$ImageUrl();
    }

    public RealmList<RString> getColors() {
        return realmGet$Colors();
    }

    public void setItemsTemplate(String itemsTemplate) {
        realmSet$ItemsTemplate(itemsTemplate);
    }

    public void setRawData(String rawData) {
        realmSet$rawData(rawData);
    }

    public void setId(String id) {
        realmSet$Id(id);
    }

    public void setTitle(String title) {
        realmSet$Title(title);
    }

    public void setNodeId(String nodeId) {
        realmSet$nodeId(nodeId);
    }

    /**
     * Replaces the whole list reference. On a managed object, like every setter here, this must
     * run inside a write transaction.
     */
    public void setColors(RealmList<RString> colors) {
        realmSet$Colors(colors);
    }

    public void setImageLink(String imageLink) {
        realmSet$ImageLink(imageLink);
    }

    public void setImageUrl(String imageUrl) {
        realmSet$ImageUrl(imageUrl);
    }

    public void setImageTitle(String imageTitle) {
        realmSet$ImageTitle(imageTitle);
    }

    @Override
    public String realmGet$nodeId() {
        return nodeId;
    }

    @Override
    public String realmGet$rawData() {
        return rawData;
    }

    @Override
    public String realmGet$ItemsTemplate() {
        return ItemsTemplate;
    }

    @Override
    public String realmGet$ImageLink() {
        return ImageLink;
    }

    @Override
    public String realmGet$Title() {
        return Title;
    }

    @Override
    public String realmGet$ImageTitle() {
        return ImageTitle;
    }

    @Override
    public String realmGet$ImageUrl() {
        return ImageUrl;
    }

    @Override
    public String realmGet$Id() {
        return Id;
    }

    @Override
    public RealmList<RString> realmGet$Colors() {
        return Colors;
    }

    @Override
    public void realmSet$nodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public void realmSet$rawData(String rawData) {
        this.rawData = rawData;
    }

    @Override
    public void realmSet$ItemsTemplate(String itemsTemplate) {
        this.ItemsTemplate = itemsTemplate;
    }

    @Override
    public void realmSet$ImageLink(String imageLink) {
        this.ImageLink = imageLink;
    }

    @Override
    public void realmSet$Title(String title) {
        this.Title = title;
    }

    @Override
    public void realmSet$ImageTitle(String imageTitle) {
        this.ImageTitle = imageTitle;
    }

    @Override
    public void realmSet$ImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    @Override
    public void realmSet$Id(String id) {
        this.Id = id;
    }

    @Override
    public void realmSet$Colors(RealmList<RString> colors) {
        this.Colors = colors;
    }
}
