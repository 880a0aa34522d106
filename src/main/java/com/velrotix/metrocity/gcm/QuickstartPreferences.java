/*
 * Two string keys; readers and writers must use these same values.
 */
package com.velrotix.metrocity.gcm;

public class QuickstartPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
}
