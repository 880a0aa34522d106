/*
 * Runnable that, given a BaseActivity, sends the default uncaught-exception analytics and switches
 * the activity's base resources to the ar-IL locale unless their language is iw.
 */
package com.velrotix.metroui;

import android.content.res.Configuration;

import com.velrotix.core.utils.ConfigurationManager;

import java.util.Locale;

class LocaleUpdateTask implements Runnable {
    final BaseActivity activity;

    LocaleUpdateTask(BaseActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ConfigurationManager.getInstance().sendDefaultUncaughtExceptionAnalytics();
        // When the language is iw the locale is left alone. Any other language is replaced by
        // Arabic for Israel, both as the JVM default and in a new Configuration that holds only
        // this locale.
        if (!activity.getBaseContext().getResources().getConfiguration().locale.getLanguage().equals("iw")) {
            Locale locale = new Locale("ar", "IL");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
        }
    }
}
