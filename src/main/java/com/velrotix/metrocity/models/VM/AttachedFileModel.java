package com.velrotix.metrocity.models.VM;

/**
 * A document uploaded for a city card: its document type id, server file name and URL.
 */
public class AttachedFileModel {
    private int id;
    private String name;
    private String url;

    public AttachedFileModel(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
