/*
 * Base screen that takes a user identifier, asks UserBL.forgetPassword to start a reset, and then
 * opens the subclass's change-password activity for a result. The submit button and the keyboard's
 * Done key share one click path. A failed field check shows enter_data, a reply with an empty
 * message is treated as an unknown user, and an error reply is shown as an alert. When the
 * change-password screen returns RESULT_OK, this activity also sets RESULT_OK and closes.
 */
package com.velrotix.metroui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.utils.Consts;
import com.velrotix.metroui.controls.ActionBarControl;
import com.velrotix.metroui.controls.EditTextControl;

public abstract class BaseForgotPasswordActivity extends BaseActivity {

    // region Members
    protected ActionBarControl actionBar;

    private EditTextControl llUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        init();
    }

    protected void init() {
        actionBar = (ActionBarControl) findViewById(R.id.action_bar);

        llUser = (EditTextControl) findViewById(R.id.llUser);

        final Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        General.applyFont(this, btnSubmit, getString(R.string.DejaVuSans_Bold));
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the ValidationObj's flag is used here; its specific error text is dropped
                // in favour of the generic enter_data alert.
                if (llUser.isValid().isValid()) {
                    showProgressBar();
                    UserBL.forgetPassword(getApplicationContext(), llUser.toString(), new IExecutable<String>() {
                        @Override
                        public void execute(String msg) {
                            hideProgressBar();
                            // A non-empty message is taken as success and leads to the
                            // change-password screen; an empty one shows user_not_exists instead.
                            if (!msg.isEmpty()) {
                                Intent intent = new Intent(BaseForgotPasswordActivity.this, getChangePasswordClass());
                                // The change-password screen reads this userId extra for both its
                                // submit call and its resend call.
                                intent.putExtra("userId", llUser.toString());
                                // The request code must match the case in onActivityResult.
                                startActivityForResult(intent, Consts.RETURN_FROM_FORGOT_PASSWORD);
                            } else {
                                AlertsUtil.showAlert(BaseForgotPasswordActivity.this, getString(R.string.user_not_exists), null);
                            }
                        }
                    }, new IExecutable<String>() {
                        @Override
                        public void execute(String msg) {
                            hideProgressBar();
                            AlertsUtil.showAlert(BaseForgotPasswordActivity.this, msg, null);
                        }
                    });
                } else {
                    AlertsUtil.showAlert(BaseForgotPasswordActivity.this, R.string.enter_data, null);
                }
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView tvSubTitle = (TextView) findViewById(R.id.tvSubTitle);

        // Pressing Done on the user field's keyboard acts as a tap on Submit and returns true to
        // consume the action.
        llUser.getView().setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnSubmit.callOnClick();
                    handled = true;
                }
                return handled;
            }
        });

        General.applyFont(this, tvTitle, getString(R.string.DejaVuSansCondensed));
        // The subtitle uses the bold face here, while the change-password screen uses
        // DejaVuSansCondensed for both titles.
        General.applyFont(this, tvSubTitle, getString(R.string.DejaVuSans_Bold));
    }

    /**
     * Concrete change-password activity started after a successful lookup; it must return
     * RESULT_OK for this screen to close.
     */
    protected abstract Class<? extends BaseActivity> getChangePasswordClass();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Only RESULT_OK from RETURN_FROM_FORGOT_PASSWORD closes this screen. Cancelling the change leaves it open
        // for another try.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Consts.RETURN_FROM_FORGOT_PASSWORD:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    protected abstract void initActionBar();
}
