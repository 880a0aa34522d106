/*
 * Configures the base forgot-password screen with a back-arrow action bar, and supplies
 * ChangePasswordActivity as the change-password class the base asks for.
 */
package com.velrotix.jerusalem;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.BaseForgotPasswordActivity;

public class ForgetPasswordActivity extends BaseForgotPasswordActivity {

    @Override
    protected void initActionBar() {
        actionBar.setLeftImageSrc(R.drawable.arrow_back);
        actionBar.setProperties(getString(R.string.header_forgot_password), null,new IExecutable<Void>() {
            @Override
            public void execute(Void param) {
                onBackPressed();
            }
        });
    }

    @Override
    protected Class<? extends BaseActivity> getChangePasswordClass() {
        return ChangePasswordActivity.class;
    }
}
