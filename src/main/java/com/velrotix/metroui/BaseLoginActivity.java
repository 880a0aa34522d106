/*
 * Runs a login screen and reports the outcome to whoever opened it. init looks up the views from
 * activity_login and sends the submit button and the keyboard "done" action on the password field
 * to handleLogin. handleLogin runs validate, then passes the credentials to UserBL with one
 * callback for success and one for failure. On success the screen either returns RESULT_OK to the
 * activity that started it or, when no caller exists, clears the task and opens the main screen.
 * Subclasses supply the error alert, the not-registered action and the forgot-password intent.
 */
package com.velrotix.metroui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.utils.Consts;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;
import com.velrotix.metroui.controls.ActionBarControl;
import com.velrotix.metroui.controls.EditTextControl;
import com.velrotix.metroui.models.ValidationObj;
import com.velrotix.metroui.utils.ActivitiesStarter;

public abstract class BaseLoginActivity extends BaseActivity implements View.OnClickListener {
    Button btnForgotPassword;
    Button btnNotRegistered;
    Button btnSubmitLogin;
    protected ActionBarControl actionBar;
    private EditTextControl llPassword;
    private EditTextControl userName;

    /**
     * Logs a canceled-by-user event and returns RESULT_CANCELED, so an activity that opened this
     * screen for a result sees the login as abandoned.
     */
    @Override
    public void onBackPressed() {
        Log.d("BaseLoginActivity", "onBackPressed");
        ConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_membership, R.string.act_login, R.string.lbl_canceled_by_user);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init finds every control by id in
        // activity_login and would get null views otherwise.
        setContentView(R.layout.activity_login);
        init();
    }

    @Override
    protected void init() {
        ConfigurationManager.getInstance().sendScreenAnalytics(getString(R.string.scr_login));
        actionBar = (ActionBarControl) findViewById(R.id.action_bar);
        userName = (EditTextControl) findViewById(R.id.user_name);
        llPassword = (EditTextControl) findViewById(R.id.password);
        btnForgotPassword = (Button) findViewById(R.id.btnForgotPassword);
        btnNotRegistered = (Button) findViewById(R.id.btnNotRegistered);
        btnSubmitLogin = (Button) findViewById(R.id.btnSubmit);
        btnNotRegistered.setOnClickListener(this);
        btnSubmitLogin.setOnClickListener(this);
        btnForgotPassword.setOnClickListener(this);

        // Pressing "done" on the password keyboard submits like the submit button; returning false
        // for any other action leaves the default editor handling in place.
        llPassword.getView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                boolean handled = false;
                if (id == EditorInfo.IME_ACTION_DONE) {
                    handleLogin();
                    handled = true;
                }
                return handled;
            }
        });

        General.applyFont(this, btnNotRegistered, getString(R.string.DejaVuSansCondensed));
        General.applyFont(this, btnNotRegistered, getString(R.string.DejaVuSansCondensed));
        General.applyFont(this, btnSubmitLogin, getString(R.string.DejaVuSans_Bold));
        General.applyFont(this, btnForgotPassword, getString(R.string.DejaVuSansCondensed));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Only successful results from RETURN_FROM_REGISTER and RETURN_FROM_FORGOT_PASSWORD close
        // this screen. The latter is the forgot-password flow started in onClick. Any other code or a non-OK result leaves the
        // login form open.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case Consts.RETURN_FROM_REGISTER:
                    case Consts.RETURN_FROM_FORGOT_PASSWORD:
                        setResult(RESULT_OK);
                        finish();
                        // With no calling activity, such as when this screen was opened with
                        // startActivity instead of for a result, nothing would receive the result,
                        // so the main screen is opened after finishing.
                        if (getCallingActivity() == null) {
                            ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.MAIN, this);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The "started" analytics event is sent before validation, so it is logged even when
     * validation then fails and no request is made.
     */
    private void handleLogin() {
        ConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_membership, R.string.act_login, R.string.lbl_started);
        if (validate()) {
            showProgressBar();
            UserBL.loginUpdateAndRefreshUser(this, userName.toString(), llPassword.toString(), new IExecutable<Boolean>() {
                @Override
                public void execute(Boolean param) {
                    hideProgressBar();
                    // When UtilsConfigurationManager holds an activity and this screen has no
                    // caller, the task is cleared with finishAffinity and the main screen
                    // restarts; otherwise RESULT_OK goes back to the caller. finish runs in both
                    // branches.
                    if (UtilsConfigurationManager.getActivity() != null && getCallingActivity() == null) {
                        UtilsConfigurationManager.getActivity().setResult(RESULT_CANCELED);
                        ActivityCompat.finishAffinity(BaseLoginActivity.this);
                        ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.MAIN, BaseLoginActivity.this);
                    } else {
                        setResult(RESULT_OK);
                    }
                    finish();
                }
            }, new IExecutable<String>() {
                @Override
                public void execute(String input) {
                    hideProgressBar();
                    ConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_membership, R.string.act_login, R.string.lbl_failed);
                    // Only a message equal to the error_408 string is shown as received; any other
                    // failure text is replaced with the generic error_bed_login message.
                    if (!(input.equals(getString(R.string.error_408)))) {
                        showAlert(getString(R.string.error_bed_login), null);
                    } else {
                        showAlert(input, null);
                    }
                }
            });
        }
    }

    /**
     * The password is checked only after the user name passes, so each attempt shows at most one
     * error alert, the first failing field's.
     */
    private boolean validate() {
        boolean result = true;
        ValidationObj validationObj = userName.isValid();
        if (!validationObj.isValid()) {
            result = false;
            showErrorAlert(validationObj.getError());
        } else {
            validationObj = llPassword.isValid();
            if (!validationObj.isValid()) {
                result = false;
                showErrorAlert(validationObj.getError());
            }
        }
        return result;
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.btnSubmit) {
            handleLogin();
        } else if (view.getId() == R.id.btnNotRegistered) {
            ConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_membership, R.string.act_register, R.string.lbl_from_login_screen);
            // The subclass handles registration; onActivityResult closes this screen afterwards
            // only if that activity was started with Consts.RETURN_FROM_REGISTER and returns
            // RESULT_OK.
            onNoRegisterClick();
        } else if (view.getId() == R.id.btnForgotPassword) {
            ConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_membership, R.string.act_forgot_password, R.string.lbl_from_login_screen);
            // The request code must match the case handled in onActivityResult, which closes this
            // screen on success.
            startActivityForResult(onForgetPassword(), Consts.RETURN_FROM_FORGOT_PASSWORD);
        }
    }

    public abstract Class<? extends Activity> getRegistrationActivityClass();

    protected abstract void showErrorAlert(String msg);

    protected abstract void onNoRegisterClick();

    /**
     * Must return the intent that onClick starts for the forgot-password flow.
     */
    protected abstract Intent onForgetPassword();
}
