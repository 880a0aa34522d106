/*
 * Display data for one promoted item: a type code, a value string, title, subtitle and two
 * thumbnail strings. getTitle and getSubtitle return "" whenever General.isNullOrWhiteSpace
 * reports the stored text blank. The other getters return their fields as stored.
 */
package com.velrotix.metrocity.models.VM;

import com.velrotix.core.utils.General;

public class PromotedItemsVM {
    private int ItemType;
    private String Value;
    private String Subtitle;

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getSubtitle() {
        // The setters keep the raw text, so this blank check runs on every read rather than on
        // write.
        return (General.isNullOrWhiteSpace(Subtitle)?"": Subtitle);
    }

    public void setSubtitle(String subtitle) {
        Subtitle = subtitle;
    }

    public String getThumbnail_1X1() {
        return Thumbnail_1X1;
    }

    public void setThumbnail_1X1(String thumbnail_1x1) {
        Thumbnail_1X1 = thumbnail_1x1;
    }

    public String getThumbnail_1X2() {
        return Thumbnail_1X2;
    }

    public void setThumbnail_1X2(String thumbnail_1x2) {
        Thumbnail_1X2 = thumbnail_1x2;
    }

    public String getTitle() {
        return (General.isNullOrWhiteSpace(Title)?"":Title);
    }

    public void setTitle(String title) {
        Title = title;
    }

    private String Thumbnail_1X1;
    private String Thumbnail_1X2;
    private String Title;
}
