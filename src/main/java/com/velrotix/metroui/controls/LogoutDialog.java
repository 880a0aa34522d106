/*
 * A logout dialog built on AdvDialog that shows the current user's name and photo when a current
 * user exists. Its logout button runs UserBL.logOut behind the activity's progress bar. When that
 * call answers, the dialog hides the progress bar, sends a logout analytics event and calls logout
 * on the configuration manager. It then hides itself, writes an empty byte array under the
 * "registerUser" cache key and finally calls _onLogout.
 */
package com.velrotix.metroui.controls;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.CacheManager;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.R;

public class LogoutDialog extends AdvDialog {
    /**
     * May be null, in which case the logout steps still run and only the final callback is
     * skipped.
     */
    public final IExecutable<Void> _onLogout;
    /**
     * init reads this field to decide whether the update-details button is shown. It must
     * therefore be set before init runs, and setting it later does not bring back a hidden button.
     */
    public IExecutable<Void> _onChangeDetails;

    public LogoutDialog(Context context, IExecutable<Void> onLogout) {
        super(context, null);

        _onLogout = onLogout;

        infalteLayout(R.layout.dialog_logout);

        // With this constructor _onChangeDetails stays null, so init hides the update-details
        // button.
        init(_layout);

    }

    public LogoutDialog(Context context, IExecutable<Void> onLogout, IExecutable<Void> onChangeDetails) {
        super(context, null);

        this._onLogout = onLogout;
        this._onChangeDetails = onChangeDetails;
        infalteLayout(R.layout.dialog_logout);

        init(_layout);

    }

    private void init(final View v) {

        UtilsConfigurationManager.getInstance().sendScreenAnalytics(_context.getString(R.string.scr_logout));

        TextView tvName = (TextView) v.findViewById(R.id.tvName);
        if (tvName != null && UtilsConfigurationManager.getInstance().getCurrentUser() != null) {
            tvName.setText(UtilsConfigurationManager.getInstance().getCurrentUser().getUsername());
        }
        UrlImageViewControl imgProfile = (UrlImageViewControl) v.findViewById(R.id.imgProfile);
        if (imgProfile != null && UtilsConfigurationManager.getInstance().getCurrentUser() != null) {
            String url = UtilsConfigurationManager.getInstance().getCurrentUser().getPhotoUrl();
            imgProfile.loadImageWithAnimation(_context, url, R.drawable.defimgpro, null);
        }

        Button btnLogout = (Button) v.findViewById(R.id.btnLogout);
        if (btnLogout != null)
            btnLogout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((BaseActivity) _context).showProgressBar();
                    // _context must be a BaseActivity, because the progress-bar calls just before
                    // this line and inside the callback cast it.
                    UserBL.logOut(_context, new IExecutable<Boolean>() {

                        @Override
                        public void execute(Boolean isSuccess) {
                            ((BaseActivity) _context).hideProgressBar();
                            // The same steps run whatever isSuccess holds.
                            UtilsConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_membership, R.string.act_logout, R.string.lbl_succeeded);
                            UtilsConfigurationManager.getInstance().logout();
                            hide();
                            CacheManager.getInstance().putObj("registerUser", new byte[0], _context);

                            if (_onLogout != null) {
                                _onLogout.execute(null);
                            }

                        }
                    });
                }
            });

        Button btnUpdateDetails = (Button) v.findViewById(R.id.btnUpdateDetails);
        // With no details callback the button is hidden. Otherwise a click runs the callback and
        // then closes the dialog.
        if (this._onChangeDetails == null) {
            btnUpdateDetails.setVisibility(View.GONE);
        } else if (btnUpdateDetails != null)
            btnUpdateDetails.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (_onChangeDetails != null)
                        _onChangeDetails.execute(null);

                    hide();

                }
            });
    }

    public void show() {
        // Passes the logout and cancel strings, plus two nulls, to the base dialog's four-argument
        // show.
        show(_context.getString(R.string.logout), _context.getString(R.string.cancel), null, null);
    }
}
