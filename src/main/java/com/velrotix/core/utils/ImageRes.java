package com.velrotix.core.utils;

/**
 * One uploaded picture or file. The upload answer fills Name (the server's file name) and Url;
 * a registration document slot is built with its title, document type id and allowed extensions,
 * and gets the server name and Url once its file is uploaded.
 */
public class ImageRes {

    private String Name;
    private String Url;
    private int Id;
    private String ServerName;
    private String ValidType;
    private transient boolean inProgress;

    public ImageRes() {
    }

    /**
     * validType: allowed extensions, e.g. ".png,.jpg,.jpeg".
     */
    public ImageRes(String name, int id, String validType) {
        Name = name;
        Id = id;
        ValidType = validType;
    }

    public String getName() {
        return Name;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getId() {
        return Id;
    }

    public String getServerName() {
        return ServerName;
    }

    public void setServerName(String serverName) {
        ServerName = serverName;
    }

    public String getValidType() {
        return ValidType;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setIsInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
