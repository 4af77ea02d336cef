/*
 * Keeps a static reference to the application and registers a connectivity broadcast receiver at
 * startup. setConnectivityListener stores the given listener in ConnectivityReceiver's static
 * field, so only the most recent registrant is notified.
 */
package com.gallerio.srms_mobile.activities;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class SrmsApplication extends Application {

        private static SrmsApplication mInstance;

        @Override
        public void onCreate() {
            super.onCreate();
            mInstance = this;
            registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        public static synchronized SrmsApplication getInstance() {
            return mInstance;
        }

        public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
            ConnectivityReceiver.connectivityReceiverListener = listener;
        }
    }
