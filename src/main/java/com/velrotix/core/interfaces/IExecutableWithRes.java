/*
 * Function from one input type to a result type, called through Execute.
 */
package com.velrotix.core.interfaces;

public interface IExecutableWithRes<Tin,Tou> {
    Tou Execute(Tin parameter);
}
