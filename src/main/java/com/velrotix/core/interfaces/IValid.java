/*
 * Lets an object report whether it is valid through isValid.
 */
package com.velrotix.core.interfaces;

public interface IValid {
    public boolean isValid();
}
