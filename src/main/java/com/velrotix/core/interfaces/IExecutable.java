/*
 * Action that takes one argument of the chosen type and returns nothing.
 */
package com.velrotix.core.interfaces;

public interface IExecutable<Parameter> {
    void execute(Parameter parameter);
}
