/*
 * Receives connectivity broadcasts and records in ConnectionManager whether the active network is
 * connected, the value ConfigurationManager.hasActiveConnection later reads.
 */
package com.velrotix.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        //null when there is no active network
        boolean res = (netInfo != null && netInfo.isConnected());
        // A network that exists but is not yet connected is recorded as no connection.
        ConnectionManager.getInstance().setIsActiveConnection(res);
    }


}
