/*
 * Reports whether the device's active network is connected, through one lazily created singleton
 * that keeps the platform ConnectivityManager service.
 */
package com.raldebex.apptivevideos.data.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection. One instance serves the whole app.
 */
public class AppConnectivityManager {
    private static AppConnectivityManager instance;
    private final ConnectivityManager connectivityManager;

    private AppConnectivityManager(Context context) {
        // The application context keeps the singleton from holding on to the Activity or other
        // context passed in.
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static synchronized AppConnectivityManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnectivityManager(context);
        }
        return instance;
    }

    public boolean isConnected() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
