/*
 * Reports network changes to the one listener held in a static field shared by the whole process;
 * when no listener is set, a broadcast is ignored. The state is read fresh through isConnected
 * rather than from the intent.
 */
package com.gallerio.srms_mobile.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the registered listener when the network comes or goes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    /**
     * Reads the connectivity service from the application instance rather than from a passed
     * context, so it can be called anywhere in the process; a network that is still connecting
     * already counts as connected.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) SrmsApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
