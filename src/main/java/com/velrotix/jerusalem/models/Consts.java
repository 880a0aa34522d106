/*
 * Declares two public static final String constants and has no behaviour of its own.
 */
package com.velrotix.jerusalem.models;

public class Consts {
    public static final String IS_FIRST_OPEN = "isFirstOpen";
    public static final String URL_IMAGE = "";
}
