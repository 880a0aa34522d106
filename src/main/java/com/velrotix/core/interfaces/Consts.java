/*
 * Holds shared string keys, status strings, date patterns and activity request codes. It also
 * holds the scope and media URL, which are read from ConfigurationManager when the class is first
 * initialized.
 */
package com.velrotix.core.interfaces;

import com.velrotix.core.utils.ConfigurationManager;

public class Consts {

    public static final String RESULT = "result";
    public static final String GENERAL_HTTP_ERROR = "402";
    public static final String HTTP_401 = "Http401";
    public static final String HTTP_400 = "Http400_";
    public static final String CUSTOM_HTTP_ERROR = "403";
    public static final String HTTP_OK = "200";
    public static final String HTTP_409 = "Http409";
    public static final String NO_ACTIVE_CONNECTION = "401";
    public static final String IS_LOGGED_IN = "IsLoggedIn";
    public static final String TOKEN = "Token";
    public static final String TOKEN_TIMESTAMP = "TokenTimeStamp";
    public static final String DEVICE_ID = "DeviceID";
    public static final String LOCALE = "he-il";
    /**
     * yyyyMMdd yields eight digits and yyyyMMddHHmmss yields fourteen, with no separators.
     */
    public static final String ISO_DATE_FORMAT = "yyyyMMdd";
    public static final String ISO_DATE_FORMAT_WITH_HOURS = "yyyyMMddHHmmss";
    public static final String LAST_TICKET = "LastTicket";
    public static final String CACHED = "Cached";
    public static final String MAIN_CONTENT = "mainContent";
    public static final String PHONEBOOK_CONTENT_JSON = "PhonebookContent.json";
    public static final String REMOVE_OLD_APP = "removeOldApp";

    //
    // Request codes for started activities
    //

    public static final int RETURN_FROM_LOGIN = 198;
    /**
     * Request codes must stay distinct so returned results can be told apart; all values in this
     * group differ.
     */
    public static final int RETURN_FROM_REGISTER = 199;
    public static final int RETURN_FROM_NEW_TICKET = 200;
    public static final int RETURN_FROM_LOGOUT = 201;
    public static final int REQ_CODE_TAKE_PHOTO = 30;
    public static final int REQ_CODE_PICK_IMAGE = 20;
    public static final int RETURN_FROM_FORGOT_PASSWORD = 205;
    public static final int RETURN_FROM_CHANGE_PICTURE_CAMERA = 206;

    public static final int RETURN_FROM_CHANGE_PICTURE_GALLERY = 207;
    /**
     * Static fields initialize in textual order, so scope is read before SCOPE copies it. The
     * first read of URL_IMAGE or SCOPE triggers the ConfigurationManager calls; the compile-time
     * constants above are inlined and do not.
     */
    private static String scope= ConfigurationManager.getInstance().getScope();
    public static final String URL_IMAGE= ConfigurationManager.getInstance().getMediaUrl();

    public static final String SCOPE= scope;
}
