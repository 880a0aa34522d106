/*
 * Realm-persisted news entry that also implements Serializable. It holds a title, subtitle, link,
 * author, publication date text, a list of image strings wrapped as RString, two groups of Url,
 * Title and Link fields suffixed 11 and 12, two thumbnail strings, and source, category and guid.
 * It also has plain and formatted descriptions, a nodeId and rawData. Every accessor reads or
 * writes one field with no conversion, so only callers keep related fields in step.
 */
package com.velrotix.metrocity.models.DM;

import com.velrotix.metrocity.models.DM.RealmObjects.RString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class NewsItemDM extends RealmObject implements Serializable {
    /**
     * Static, so Realm does not store it. Java serialization checks it when reading, and changing
     * it makes earlier serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 421617439325148597L;

    /**
     * On an unmanaged instance made with the constructor this list stays null until setImages is
     * called, so check it before iterating.
     */
    private RealmList<RString> Images;
    private String SubTitle;
    private String Title;
    private String Link;
    private String Author;
    /**
     * Pubdate is kept as text, so any ordering on it compares characters. For example, "10 ..."
     * comes before "9 ..." because '1' precedes '9'.
     */
    private String Pubdate;

    /**
     * Url11, Title11 and Link11 form one group and the fields ending in 12 a second. They are
     * separate columns with no link between the groups.
     */
    private String Url11;
    private String Title11;
    private String Link11;
    private String Url12;
    private String Title12;
    private String Link12;

    private String Source;
    private String Category;
    private String Guid;
    private String Description;
    /**
     * FormattedDesc is set separately from Description, and nothing here derives one from the
     * other.
     */
    private String FormattedDesc;
    /**
     * nodeId and rawData use lowercase names, so their stored property names differ in case style
     * from the other fields.
     */
    private String nodeId;
    private String rawData;

    /**
     * Realm requires this public no-argument constructor to create instances.
     */
    public NewsItemDM() {
    }
    public RealmList<RString> getImages() {
        return Images;
    }

    public void setImages(RealmList<RString> images) {
        Images = images;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }


    public void setDescription(String description) {
        Description = description;
    }

    public String getLink() {
        return Link;
    }

    public String getThumbnail1x1Image() {
        return Thumbnail1x1Image;
    }

    public void setThumbnail1x1Image(String thumbnail1x1Image) {
        Thumbnail1x1Image = thumbnail1x1Image;
    }

    public String getThumbnail1x2Image() {
        return Thumbnail1x2Image;
    }

    public void setThumbnail1x2Image(String thumbnail1x2Image) {
        Thumbnail1x2Image = thumbnail1x2Image;
    }

    private String Thumbnail1x1Image;
    private String Thumbnail1x2Image;

    public void setLink(String link) {
        Link = link;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getPubdate() {
        return Pubdate;
    }

    public void setPubdate(String pubdate) {
        Pubdate = pubdate;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getUrl11() {
        return Url11;
    }

    public void setUrl11(String url11) {
        Url11 = url11;
    }

    public String getTitle11() {
        return Title11;
    }

    public void setTitle11(String title11) {
        Title11 = title11;
    }

    public String getLink11() {
        return Link11;
    }

    public void setLink11(String link11) {
        Link11 = link11;
    }

    public String getUrl12() {
        return Url12;
    }

    public void setUrl12(String url12) {
        Url12 = url12;
    }

    public String getTitle12() {
        return Title12;
    }

    public void setTitle12(String title12) {
        Title12 = title12;
    }

    public String getLink12() {
        return Link12;
    }

    public void setLink12(String link12) {
        Link12 = link12;
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getFormattedDesc() {
        return FormattedDesc;
    }

    public void setFormattedDesc(String formattedDesc) {
        FormattedDesc = formattedDesc;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
