/*
 * Wraps an AlertDialog.Builder so callers can set a message, an optional inflated layout and up to
 * two buttons, then show the built dialog and later dismiss it.
 */
package com.velrotix.metroui.controls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;

public class AdvDialog {

    private android.app.AlertDialog _alertDialog;

    private android.app.AlertDialog.Builder _alertDialogBuilder;

    protected Context _context;
    protected View _layout;

    /**
     * A null context leaves the builder unset, so show and infalteLayout need a non-null context.
     * The title text becomes the dialog message, and a blank title adds nothing.
     */
    public AdvDialog(Context context, String title) {
        if (context != null) {
            _context = context;
            _alertDialogBuilder = new android.app.AlertDialog.Builder(context);
            if (!General.isNullOrWhiteSpace(title))
                _alertDialogBuilder.setMessage(title);
        }
    }

    /**
     * A button is added only when its callback is non-null, so a null callback drops both that
     * button and its label. Each call builds a new dialog from the same builder.
     */
    public void show(String positiveBtn, String negativeBtn, final IExecutable<Void> onPositive, final IExecutable<Void> onNegative) {

        if (onPositive != null)
            _alertDialogBuilder.setPositiveButton(positiveBtn,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            onPositive.execute(null);
                        }
                    });


        if (onNegative != null)
            _alertDialogBuilder
                    .setNegativeButton(negativeBtn,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    onNegative.execute(null);
                                }
                            });

        _alertDialog = _alertDialogBuilder.create();

        _alertDialog.show();
    }

    /**
     * Inflates the layout and sets it as the dialog's view.
     *
     * @param layoutId    layout ID
     */
    public void infalteLayout(int layoutId) {
        // Must run before show, because the builder applies the view at create. Subclasses can
        // reach the inflated view through _layout.
        _alertDialogBuilder.setView(_layout = View.inflate(_context, layoutId, null));
    }

    /**
     * Hide dialog.
     */
    public void hide() {

        // Does nothing before the first show.
        if (_alertDialog != null)
            _alertDialog.dismiss();
    }

}
