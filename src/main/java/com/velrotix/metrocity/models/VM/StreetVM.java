package com.velrotix.metrocity.models.VM;

import com.velrotix.metrocity.interfaces.IDropDown;

/**
 * A street of the city, shown by name in the street pickers. providerId is the street's id at the
 * address provider, id its street code; language is the language of name ("iw", "en", "ar").
 */
public class StreetVM implements IDropDown {
    private String providerId;
    private String id;
    private String name;
    private String language;

    public StreetVM() {
    }

    public StreetVM(String providerId, String id, String name, String language) {
        this.providerId = providerId;
        this.id = id;
        this.name = name;
        this.language = language;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public boolean equalsId(IDropDown item) {
        return item instanceof StreetVM && id != null && id.equals(((StreetVM) item).getId());
    }

    /**
     * Streets are picked one at a time, so there is no "choose all" entry.
     */
    @Override
    public IDropDown getChooseAllItem() {
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
