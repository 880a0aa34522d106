package com.velrotix.metrocity.models.VM;

import java.io.Serializable;

/**
 * An image of a news item or channel: its URL, title and the link it leads to.
 */
public class Image implements Serializable {
    private String Url;
    private String Title;
    private String Link;

    public String getUrl() {
        return Url;
    }

    public String getTitle() {
        return Title;
    }

    public String getLink() {
        return Link;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setLink(String link) {
        Link = link;
    }
}
