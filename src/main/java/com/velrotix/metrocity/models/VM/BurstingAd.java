/*
 * Holds a bursting ad's type code, URL and Timming value as plain fields with matching getters and
 * setters; nothing here checks or converts them.
 */
package com.velrotix.metrocity.models.VM;

public class BurstingAd {
    private int BurstingAdType;
    private String Url;
    private int Timming;

    public int getBurstingAdType() {
        return BurstingAdType;
    }

    public void setBurstingAdType(int burstingAdType) {
        BurstingAdType = burstingAdType;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getTimming() {
        return Timming;
    }

    public void setTimming(int timming) {
        Timming = timming;
    }

}
