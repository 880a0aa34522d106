package com.velrotix.metroui.models;

import com.velrotix.metrocity.interfaces.IDropDown;

/**
 * Drop-down item that is just a text, e.g. one entry of a string array.
 */
public class StringDropDown implements IDropDown {
    private final String name;

    public StringDropDown(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equalsId(IDropDown item) {
        return item != null && name != null && name.equals(item.getName());
    }

    /**
     * A plain text list offers no "choose all" entry.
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
