/*
 * Base screen where the user enters an OTP and a new password twice. init, called from onCreate,
 * wires the three fields, the submit and send-OTP buttons and the keyboard's Done key. Submit runs
 * validate, compares the two passwords and calls UserBL.changePassword with the userId extra from
 * the launching intent. On success afterLogin logs the user in through the application, records
 * analytics and finishes with RESULT_OK, which BaseForgotPasswordActivity uses as its signal to
 * close too. Subclasses supply the action bar setup and how errors are shown.
 */
package com.velrotix.metroui;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metroui.controls.ActionBarControl;
import com.velrotix.metroui.controls.EditTextControl;
import com.velrotix.metroui.models.ValidationObj;

public abstract class BaseChangePasswordActivity extends BaseActivity{
    // region Members
    private static final String TAG = "ChangePasswordActivity";
    protected ActionBarControl actionBar;
    private Button btnSendOtp;
    private EditTextControl llOtp;
    private EditTextControl llPassword;
    private EditTextControl llRePassword;

    // endregion Members
    // region Initializers
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // BaseActivity.onCreate does not call init, so this call is what wires the views; it must
        // come after setContentView or the findViewById lookups return null.
        init();
    }


    protected void init() {
        ConfigurationManager.getInstance().sendScreenAnalytics(getString(R.string.scr_change_password));

        llOtp = (EditTextControl) findViewById(R.id.llOtp);
        llPassword = (EditTextControl) findViewById(R.id.llPassword);
        llRePassword = (EditTextControl) findViewById(R.id.llRePassword);

        actionBar = (ActionBarControl) findViewById(R.id.action_bar);

        // Sets focus order from the OTP field to the password field and then to the repeat field.
        llOtp.setNextControl(llPassword);
        llPassword.setNextControl(llRePassword);

        final Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        General.applyFont(this, btnSubmit, getString(R.string.DejaVuSans_Bold));
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    // Reached only when all three fields pass validate; the two fields are
                    // compared by their toString values, and the repeated value is the one sent.
                    if (llPassword.toString().equals(llRePassword.toString())) {
                        showProgressBar();
                        // userId is the extra that BaseForgotPasswordActivity sets before starting
                        // this screen; if the extra is absent, getStringExtra returns null.
                        UserBL.changePassword(BaseChangePasswordActivity.this, getIntent().getStringExtra("userId"),
                                llRePassword.toString(), llOtp.toString(), new IExecutable<Boolean>() {
                                    @Override
                                    public void execute(Boolean isSuccess) {
                                        hideProgressBar();
                                        if (isSuccess) {
                                            Log.d(TAG, "change pwd success");
                                            afterLogin();

                                        } else {
                                            // On failure the dialog is hidden and only a log line
                                            // is written; the screen stays open for another
                                            // attempt.
                                            Log.d(TAG, "change pwd fail");
                                        }
                                    }
                                });
                    } else {
                        Log.d(TAG, "pwd not match");
                        // No dialog was shown on this path, so hideProgressBar only dismisses one
                        // left over from an earlier call, or does nothing.
                        hideProgressBar();
                        showErrorAlert(getString(R.string.rePass_pass_not_equal));
                    }
                }
            }
        });

        btnSendOtp = (Button) findViewById(R.id.btnSendOtp);
        // Resends the OTP for the same userId; the success reply and the error reply are both
        // shown to the user as an alert with the returned message.
        btnSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "1");
                showProgressBar();
                UserBL.forgetPassword(BaseChangePasswordActivity.this, getIntent().getStringExtra("userId"), new IExecutable<String>() {
                    @Override
                    public void execute(String msg) {
                        hideProgressBar();
                        Log.d(TAG, "2");
                        hideProgressBar();
                        AlertsUtil.showAlert(BaseChangePasswordActivity.this, msg, null);
                    }
                }, new IExecutable<String>() {
                    @Override
                    public void execute(String msg) {
                        Log.d(TAG, "3");
                        hideProgressBar();
                        AlertsUtil.showAlert(BaseChangePasswordActivity.this, msg, null);
                    }
                });
            }
        });


        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView tvSubTitle = (TextView) findViewById(R.id.tvSubTitle);

        // Pressing Done on the repeat-password keyboard acts as a tap on Submit; returning true
        // marks the action as consumed, and other actions are left to the default handling.
        llRePassword.getView().setOnEditorActionListener(new TextView.OnEditorActionListener() {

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
        General.applyFont(this, tvSubTitle, getString(R.string.DejaVuSansCondensed));
    }


    private void afterLogin() {
        Log.d(TAG, "after login");
        showProgressBar();
        // login is asynchronous; setResult and finish wait for its callback, so the caller gets
        // RESULT_OK only after login completes.
        getApplicationInstance().login(new IExecutable<Void>() {
            @Override
            public void execute(Void aVoid) {
                hideProgressBar();
                ConfigurationManager.getInstance().
                        sendEventAnalytics(R.string.cat_membership, R.string.act_forgot_password, R.string.lbl_succeeded);
                // BaseForgotPasswordActivity.onActivityResult checks for this RESULT_OK to finish
                // itself as well.
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    // endregion Initializers
    // region Helpers
    private boolean validate() {
        // Checks the OTP, the password and the repeat field in that order and stops at the first
        // failure, so only one error alert appears per tap; returns true only when all three pass.
        boolean isValid = false;
        ValidationObj validationObj;
        validationObj = llOtp.isValid();
        if (!validationObj.isValid()) {
            this.showErrorAlert(validationObj.getError());
        } else {
            validationObj = llPassword.isValid();
            if (!validationObj.isValid()) {
                this.showErrorAlert(validationObj.getError());
            } else {
                validationObj = llRePassword.isValid();
                if (!validationObj.isValid()) {
                    this.showErrorAlert(validationObj.getError());
                } else {
                    isValid = true;
                }

            }
        }

        return isValid;


    }

    @Override
    protected abstract void initActionBar();

    /**
     * The subclass decides how validation errors and password-mismatch errors are shown.
     */
    protected abstract void showErrorAlert(String alert);


    // endregion Helpers



}
