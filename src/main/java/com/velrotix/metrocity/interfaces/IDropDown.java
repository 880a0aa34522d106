/*
 * Contract for drop-down entries: display name, id equality, choose-all entry.
 */
package com.velrotix.metrocity.interfaces;

public interface IDropDown {
    String getName();

    boolean equalsId(IDropDown _obj);
    IDropDown getChooseAllItem();

}
