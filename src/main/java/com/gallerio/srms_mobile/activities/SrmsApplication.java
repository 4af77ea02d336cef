package com.gallerio.srms_mobile.activities;

import android.app.Application;

public class SrmsApplication extends Application {

        private static SrmsApplication mInstance;

        @Override
        public void onCreate() {
            super.onCreate();
            mInstance = this;
        }

        public static synchronized SrmsApplication getInstance() {
            return mInstance;
        }

        public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
            ConnectivityReceiver.connectivityReceiverListener = listener;
        }
    }
