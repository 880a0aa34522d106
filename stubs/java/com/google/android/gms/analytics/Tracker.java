// Stand-in for the Google Analytics tracker (com.google.android.gms.analytics): there is no analytics service here, so nothing is sent.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void setScreenName(String screenName) {
    }

    public void setAppName(String appName) {
    }

    public void send(Map<String, String> params) {
    }
}
