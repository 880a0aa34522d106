/*
 * Serializable model of one news article: feed text fields, two thumbnail images, an array of
 * image URLs and the owning channel, all set and read through plain accessors. Two outputs come
 * from this data. getRawData serializes the whole item to JSON with JsonUtil on every call. The
 * rawData field holds a short plain-text description that cleanHtml builds from Description and
 * getCleanDescription returns. Call cleanHtml or setRawData before getCleanDescription, since a
 * new instance returns null there.
 */
package com.velrotix.metrocity.models.VM;

import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;

import java.io.Serializable;

public class NewsItem implements Serializable {

    /**
     * Java serialization checks this value, so changing it makes instances written with the old
     * value fail to read back.
     */
    private static final long serialVersionUID = 421617439325148597L;

    public Image getThumbnail1x1Image() {
        return Thumbnail1x1Image;
    }

    public void setThumbnail1x1Image(Image thumbnail1x1Image) {
        Thumbnail1x1Image = thumbnail1x1Image;
    }

    public Image getThumbnail1x2Image() {
        return Thumbnail1x2Image;
    }

    public void setThumbnail1x2Image(Image thumbnail1x2Image) {
        Thumbnail1x2Image = thumbnail1x2Image;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    private String Title;
    private String Description;
    private String Link;
    private String Author;
    private String Pubdate;
    private String Guid;
    private String Source;
    private String Category;
    private String FormattedDesc;
    private String SubTitle;
    private Image Thumbnail1x1Image;
    private Image Thumbnail1x2Image;

    /**
     * Does not return the rawData field: it builds a fresh JSON string from this whole instance
     * each time.
     */
    public String getRawData() {
        return JsonUtil.SerializeToJson(this, NewsItem.class);
    }
    public String getCleanDescription() {
        return rawData;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    private String[] Images;
    private Channel channel;
    /**
     * Holds the truncated plain-text description, not JSON, and only cleanHtml and setRawData
     * write it.
     */
    private String rawData;

    public String[] getImages() {
        return Images;
    }

    public void setImages(String[] images) {
        Images = images;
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

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    /**
     * Stores its result in rawData as well as returning it, so getCleanDescription sees the same
     * text afterwards.
     */
    public String cleanHtml() {

        // Strip HTML from the description and cut it to 150 characters
        String mDescription = General.cleanHTML(getDescription());

        // Example: 200 cleaned characters become the first 150 plus "...", 153 in all, while
        // exactly 150 is kept whole.
        if(mDescription.length() > 150)
            rawData = mDescription.substring(0,150)+"...";
        else
            rawData = mDescription;

        return rawData;
    }
}
