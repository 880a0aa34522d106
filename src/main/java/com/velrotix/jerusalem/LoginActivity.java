/*
 * Supplies the base login screen with its action bar, error display, and the forgot-password and
 * registration screen classes.
 */
package com.velrotix.jerusalem;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.jerusalem.controls.TopAlert;
import com.velrotix.metroui.BaseLoginActivity;
import com.velrotix.metroui.utils.ActivitiesStarter;

public class LoginActivity extends BaseLoginActivity {

    @Override
    protected void onNoRegisterClick() {
        // When shouldFinish is true, this activity and those below it with the same affinity are
        // finished, and registration is still started afterwards. Without the extra the default is
        // false, so only registration is started.
        boolean shouldFinish = getIntent().getBooleanExtra("shouldFinish",false);
        if(shouldFinish) {
            setResult(RESULT_CANCELED);
            ActivityCompat.finishAffinity(this);
        }
        ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.REGISTRATION, this);
    }

    @Override
    protected void showErrorAlert(String msg) {
        TopAlert topAlert = (TopAlert) findViewById(R.id.topAlert);
        // No null check here, so the layout must contain topAlert.
        topAlert.showErrorTopAlert(msg);
    }


    @Override
    protected Intent onForgetPassword() {
        return new Intent(getApplicationContext(), ForgetPasswordActivity.class);
    }


    @Override
    public Class<? extends Activity> getRegistrationActivityClass() {
        return RegistrationActivity.class;
    }

    @Override
    protected void initActionBar() {

        actionBar.setLeftImageSrc(R.drawable.arrow_back);
        actionBar.setProperties(getString(R.string.login), null, new IExecutable<Void>() {
            @Override
            public void execute(Void param) {
                onBackPressed();
            }
        });
    }
}
