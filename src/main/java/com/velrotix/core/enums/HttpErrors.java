/*
 * Maps an HTTP status code to a localized message from string resources and falls back to the
 * general error text.
 */
package com.velrotix.core.enums;

import android.content.Context;

import com.velrotix.core.R;

public class HttpErrors {
    public static String getErrorMessage(Context context, int errorCode) {
        String msg = context.getString(R.string.error_general);

        // Only 401 and 408 get their own messages; the other listed codes, and any unlisted one
        // such as 404, return the general text set above.
        switch (errorCode) {
            case 400:
                msg = context.getString(R.string.error_general);
                break;
            case 401:
                msg = context.getString(R.string.error_401);
                break;
            case 408:
                msg = context.getString(R.string.error_408);
                break;
            case 409:
                msg = context.getString(R.string.error_general);
                break;
            case 500:
                msg = context.getString(R.string.error_general);
                break;
            case 501:
                msg = context.getString(R.string.error_general);
                break;
        }
        return msg;
    }
}
