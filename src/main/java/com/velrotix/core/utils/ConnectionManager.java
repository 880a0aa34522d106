/*
 * Holds one process-wide connectivity flag behind a lazily created singleton. Once
 * setIsActiveConnection has been called, getIsActiveConnection returns that stored value; until
 * then every call asks the system ConnectivityManager afresh.
 */
package com.velrotix.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionManager {

    private static ConnectionManager _instance = null;

    private static boolean activeConnection = false;
    /**
     * Stays false when the system is queried, so only an explicit set fixes the answer for later
     * calls.
     */
    private static boolean hasSet = false;

    private ConnectionManager(){}

    public static ConnectionManager getInstance(){
        if(_instance == null){
            _instance = new ConnectionManager();
        }

        return _instance;
    }

    public void setIsActiveConnection(boolean isActive){
        activeConnection = isActive;
        hasSet = true;
    }

    public boolean getIsActiveConnection(Context context){
        if(!hasSet) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            activeConnection = activeNetwork != null &&
                    activeNetwork.isConnected();
        }

        return activeConnection;
    }
}
