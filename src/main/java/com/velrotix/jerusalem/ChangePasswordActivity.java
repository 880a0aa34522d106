/*
 * Fills the hooks of the base change-password screen. It sets up a back-arrow action bar whose
 * handler runs onBackPressed, and shows errors through the layout's TopAlert.
 */
package com.velrotix.jerusalem;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.jerusalem.controls.TopAlert;
import com.velrotix.metroui.BaseChangePasswordActivity;

public class ChangePasswordActivity extends BaseChangePasswordActivity {
    @Override
    protected void initActionBar() {
        actionBar.setLeftImageSrc(R.drawable.arrow_back);
        actionBar.setProperties(getString(R.string.header_change_password), null, new IExecutable<Void>() {
            @Override
            public void execute(Void aVoid) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void showErrorAlert(String msg) {
        TopAlert topAlert = (TopAlert) findViewById(R.id.topAlert);
        // If the layout has no topAlert view, the message is dropped without throwing.
        if (topAlert != null) topAlert.showErrorTopAlert(msg);
    }
}
