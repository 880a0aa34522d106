/*
 * Turns an HTTP status code into a user-facing string resource for error display. 401, 408 and 409
 * get their own messages; 400, 500, 501 and every unlisted code keep the general error text set
 * before the switch.
 */
package com.velrotix.core.utils;

import android.content.Context;

import com.velrotix.core.R;

import org.apache.http.HttpStatus;

public class HttpErrors {

    public static String getErrorMassege(Context context, int errorCode){
        // Default for any code the switch does not name, such as 403 or 404.
        String msg = General.getString(context, R.string.error_general);

        switch (errorCode) {
            case HttpStatus.SC_BAD_REQUEST:
                msg = General.getString(context, R.string.error_general);
                break;
            case HttpStatus.SC_UNAUTHORIZED:
                msg = General.getString(context, R.string.error_401);
                break;
            case HttpStatus.SC_CONFLICT:
                msg = General.getString(context, R.string.register_conflict);
                break;
            case HttpStatus.SC_REQUEST_TIMEOUT:
                msg = General.getString(context, R.string.error_408);
                break;
            case HttpStatus.SC_INTERNAL_SERVER_ERROR:
                msg = General.getString(context, R.string.error_general);
                break;
            case HttpStatus.SC_NOT_IMPLEMENTED:
                msg = General.getString(context, R.string.error_general);
                break;
        }

        return msg;
    }
}
