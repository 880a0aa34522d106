/*
 * Describes one UI entry with an id and a background value. The entry is titled and iconed either
 * by resource ids (first full constructor) or by a literal title and icon URL (second).
 * getTitle(Context) reconciles the two title sources and prefers the literal string.
 */
package com.velrotix.metrocity.models.VM;

import android.content.Context;

import com.velrotix.core.utils.General;

public class UIModule {
    private int image;
    private int background;
    private int id;
    private int titleResId;
    private String titleString;
    private String iconUrl;

    public UIModule() {
    }

    /**
     * titleString and iconUrl stay null here, so getTitle(Context) falls back to the resource id.
     */
    public UIModule(int id, int titleId, int imageId, int background) {
        this.titleResId = titleId;
        this.image = imageId;
        this.background = background;
        setId(id);
    }

    public UIModule(int id, String title, String iconUrl, int background) {
        this.titleString = title;
        this.iconUrl = iconUrl;
        this.background = background;
        setId(id);
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int nodeId) {
        this.background = nodeId;
    }

    /**
     * Returns the title resource id, the same value as getTitleResId, not the title text.
     */
    public int getTitle() {
        return titleResId;
    }

    public String getTitle(Context context) {
        String title = "";
        // When General.isNullOrWhiteSpace rejects the title string, the lookup goes to titleResId.
        // A failed lookup, for example with the unset default id 0, is swallowed and yields an
        // empty string.
        if (General.isNullOrWhiteSpace(titleString) == false)
            title = titleString;
        else
            try {
                title = context.getString(titleResId);
            } catch (Exception ignored) {
            }
        return title;
    }

    public void setTitle(int titleId) {
        this.titleResId = titleId;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int imageId) {
        this.image = imageId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public String getTitleString() {
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
