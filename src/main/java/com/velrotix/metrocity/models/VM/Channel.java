/*
 * Serializable holder for a channel's id, color strings, title, image and item template, with
 * plain accessors. getRawData builds its result on each call by serializing the whole object
 * through JsonUtil with Channel.class.
 */
package com.velrotix.metrocity.models.VM;

import com.velrotix.core.utils.JsonUtil;

import java.io.Serializable;

public class Channel implements Serializable {

    /**
     * Fixed stream version id; changing it makes Java serialization reject objects written with
     * the current id.
     */
    private static final long serialVersionUID = 8954642197103612050L;
    private String Id;
    private String[] Colors;
    private String Title;
    private Image Image;
    private String ItemsTemplate;
    private String rawData;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String[] getColors() {
        return Colors;
    }

    public void setColors(String[] colors) {
        Colors = colors;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Image getImage() {
        return Image;
    }

    public void setImage(Image image) {
        Image = image;
    }

    public String getItemTemplate() {
        return ItemsTemplate;
    }

    public void setItemTemplate(String itemTemplate) {
        ItemsTemplate = itemTemplate;
    }

    public String getRawData() {
        return JsonUtil.SerializeToJson(this,Channel.class);
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }
}
