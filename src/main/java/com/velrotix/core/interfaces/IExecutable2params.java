/*
 * Action that takes two arguments of the chosen types and returns nothing.
 */
package com.velrotix.core.interfaces;

public interface IExecutable2params<Parameter1, Parameter2> {
    void execute(Parameter1 parameter1, Parameter2 parameter2);
}
