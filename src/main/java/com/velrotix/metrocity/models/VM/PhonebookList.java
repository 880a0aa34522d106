/*
 * Wraps a list of PhonebookVM entries, and Items stays null until setItems stores the given list.
 */
package com.velrotix.metrocity.models.VM;

import java.util.List;

public class PhonebookList {

    private List<PhonebookVM> Items;

    public List<PhonebookVM> getItems() {
        return Items;
    }

    public void setItems(List<PhonebookVM> items) {
        Items = items;
    }
}
