/*
 * Realm model for a personal message holding five text fields: title, subtitle, content, category
 * and published date, where the date is kept as a string. The class is also Serializable. Its
 * getters and setters go through realmGet$/realmSet$ methods that read and write the plain fields
 * unless a managed proxy overrides them.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.PersonalMessageDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

@RealmClass
public class PersonalMessageDM  extends RealmObject implements Serializable, PersonalMessageDMRealmProxyInterface {

    /**
     * Fixed stream version for Java serialization, so serialized messages stay readable as long as
     * this number and the fields are kept compatible.
     */
    private static final long serialVersionUID = 5046631355383042481L;

    private  String Title;
    private  String SubTitle;
    private  String MessageContent;
    private  String Category;
    /**
     * Plain text with no format enforced here, so ordering by this field is string ordering, not
     * date ordering.
     */
    private  String PublishedDate;

    /**
     * Injects the Realm object context first when the instance is a proxy; on a plain instance the
     * body does nothing and all five fields start null.
     */
    public PersonalMessageDM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getTitle() {
        return realmGet$Title();
    }

    public void setTitle(String title) {
        realmSet$Title(title);
    }

    public String getSubTitle() {
        return realmGet$SubTitle();
    }

    public void setSubTitle(String SubTitle) {
        realmSet$SubTitle(SubTitle);
    }

    public String getMessageContent() {
        return realmGet$MessageContent();
    }

    public void setMessageContent(String messageContent) {
        realmSet$MessageContent(messageContent);
    }

    public String getCategory() {
        return realmGet$Category();
    }

    public void setCategory(String category) {
        realmSet$Category(category);
    }

    public String getPublishedDate() {
        return realmGet$PublishedDate();
    }

    public void setPublishedDate(String publishedDate) {
        realmSet$PublishedDate(publishedDate);
    }

    @Override
    public String realmGet$Category() {
        return Category;
    }

    @Override
    public String realmGet$MessageContent() {
        return MessageContent;
    }

    @Override
    public String realmGet$PublishedDate() {
        return PublishedDate;
    }

    @Override
    public String realmGet$SubTitle() {
        return SubTitle;
    }

    @Override
    public String realmGet$Title() {
        return Title;
    }

    @Override
    public void realmSet$Category(String category) {
        this.Category = category;
    }

    @Override
    public void realmSet$MessageContent(String messageContent) {
        this.MessageContent = messageContent;
    }

    @Override
    public void realmSet$PublishedDate(String publishedDate) {
        this.PublishedDate = publishedDate;
    }

    @Override
    public void realmSet$SubTitle(String subTitle) {
        this.SubTitle = subTitle;
    }

    @Override
    public void realmSet$Title(String title) {
        this.Title = title;
    }
}
