package com.vallaza.uman;

import android.app.Activity;
import android.content.Intent;

/**
 * Custom LoginActivity which lets us to switch between Registration activities depending on user selection or other
 * factors.
 */
public class LoginActivity extends com.velrotix.jerusalem.LoginActivity {
    @Override
    /** Tells the base LoginActivity which Registration activity to fire */
    public Class<? extends Activity> getRegistrationActivityClass() {
        return RegistrationActivity.class;
    }

    /**
     * Opens registration directly. finish() drops this login screen, so Back from registration
     * does not return to it.
     */
    @Override
    /** Called when the user clicked on Register, overriding the default behaviour to start our custom Registration
     * Activity directly */
    protected void onNoRegisterClick() {
        startActivity(new Intent(this, RegistrationActivity.class));
        finish();
    }
}
