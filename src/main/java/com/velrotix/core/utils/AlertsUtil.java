/*
 * Builds and shows AlertDialogs titled with the app name unless a title is given, wiring each
 * button to an optional IExecutable callback that receives null. The showAlert overloads resolve
 * string resources and default labels, then all end in the five-argument showAlert, which gives a
 * single-button dialog that back or an outside touch cannot dismiss. The confirmation methods
 * build two-button dialogs that are cancelable, so dismissing one that way runs neither callback.
 * Every method needs a Context that can show a dialog.
 */
package com.velrotix.core.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velrotix.core.R;
import com.velrotix.core.interfaces.IExecutable;

public class AlertsUtil {

    public static void showAlert(Context context, String msg) {
        // Title defaults to app_name and the button to the ok string; with no callback the button
        // only closes the dialog.
        showAlert(context, context.getString(R.string.app_name), msg, context.getString(R.string.ok), null);
    }

    public static void showAlert(Context context, String msg, IExecutable<Void> onPositiveClicked) {
        showAlert(context, context.getString(R.string.app_name), msg, context.getString(R.string.ok), onPositiveClicked);
    }

    public static void showAlert(Context context, String title, String msg, IExecutable<Void> onPositiveClicked) {
        showAlert(context, title, msg, context.getString(R.string.ok), onPositiveClicked);
    }

    public static void showAlert(Context context, String title, String msg, String btnText) {
        showAlert(context, title, msg, btnText, null);
    }

    /**
     * msgResource is resolved here, outside the try block of the full overload, so an id that is
     * not a string resource throws to the caller.
     */
    public static void showAlert(Context context, int msgResource, IExecutable<Void> onPositiveClicked) {
        showAlert(context, context.getString(R.string.app_name), context.getString(msgResource), context.getString(R.string.ok), onPositiveClicked);
    }

    public static void showAlert(Context context, int titleResource, int msgResource, IExecutable<Void> onPositiveClicked) {
        showAlert(context, context.getString(titleResource), context.getString(msgResource), context.getString(R.string.ok), onPositiveClicked);
    }

    public static void showAlert(Context context, String title, String msg, String btnText, final IExecutable<Void> onPositiveClicked) {
        // Any exception from building or showing the dialog is printed and swallowed, so callers
        // get no sign the alert never appeared.
        try {
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);
            dlgAlert.setMessage(msg);
            dlgAlert.setTitle(title);
            dlgAlert.setPositiveButton(btnText,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (onPositiveClicked != null)
                                onPositiveClicked.execute(null);
                        }
                    });
            // Not cancelable, so pressing the positive button is the only way to close it and
            // onPositiveClicked runs on every close.
            dlgAlert.setCancelable(false);
            dlgAlert.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showConfirmationOkCancel(Context context, String msg, final IExecutable<Void> onPositiveClicked,
                                                final IExecutable<Void> onNegativeClicked) {
        // Nothing here is wrapped in try, so unlike showAlert a failure to show the dialog
        // propagates to the caller.
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);
        dlgAlert.setMessage(msg);
        dlgAlert.setTitle(R.string.app_name);
        dlgAlert.setPositiveButton(context.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (onPositiveClicked != null)
                            onPositiveClicked.execute(null);
                    }
                });
        dlgAlert.setNegativeButton(context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (onNegativeClicked != null)
                            onNegativeClicked.execute(null);
                    }
                });
        // Cancelable: back or an outside touch closes the dialog without calling either callback.
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    public static void showConfirmationOkCancel(Context context, String msg,
                                                String btnYesText, final IExecutable<Void> onPositiveClicked,
                                                String btnNoText, final IExecutable<Void> onNegativeClicked) {
        // Same as the two-callback version above except that the caller supplies both button
        // labels.
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);
        dlgAlert.setMessage(msg);
        dlgAlert.setTitle(R.string.app_name);
        dlgAlert.setPositiveButton(btnYesText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (onPositiveClicked != null)
                            onPositiveClicked.execute(null);
                    }
                });
        dlgAlert.setNegativeButton(btnNoText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (onNegativeClicked != null)
                            onNegativeClicked.execute(null);
                    }
                });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    public static void showConfirmationOkNo(Context context, String msg, final IExecutable<Void> onPositiveClicked,
                                            final IExecutable<Void> onNegativeClicked) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);
        dlgAlert.setMessage(msg);
        dlgAlert.setTitle(R.string.app_name);
        dlgAlert.setPositiveButton(context.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (onPositiveClicked != null)
                            onPositiveClicked.execute(null);
                    }
                });
        // Differs from showConfirmationOkCancel only in using the no string for the negative
        // button.
        dlgAlert.setNegativeButton(context.getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (onNegativeClicked != null)
                            onNegativeClicked.execute(null);
                    }
                });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    public static void showConfirmation2buttons(Context context, int msg,
                                                final IExecutable<Void> onRightClicked, final IExecutable<Void> onLeftClicked, int resRightBtn, int resLeftBtn) {
        // resRightBtn and resLeftBtn stay resource ids; only the message is resolved before
        // forwarding.
        showConfirmation2buttons(context, context.getString(msg), onRightClicked, onLeftClicked, resRightBtn, resLeftBtn);

    }

    public static void showConfirmation2buttons(Context context, String msg,
                                                final IExecutable<Void> onRightClicked, final IExecutable<Void> onLeftClicked, int resRightBtn, int resLeftBtn) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);
        dlgAlert.setMessage(msg);
        dlgAlert.setTitle(R.string.app_name);
        // The left label and callback fill the positive slot and the right ones the negative slot,
        // so swapping arguments changes which DialogInterface button each one maps to.
        dlgAlert.setPositiveButton(resLeftBtn,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (onLeftClicked != null)
                            onLeftClicked.execute(null);
                    }
                });
        dlgAlert.setNegativeButton(resRightBtn,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (onRightClicked != null)
                            onRightClicked.execute(null);
                    }
                });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }
}
