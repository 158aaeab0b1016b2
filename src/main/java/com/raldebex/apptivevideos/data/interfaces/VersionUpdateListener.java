/*
 * Callback that passes a single status string to onVersionUpdate.
 */
package com.raldebex.apptivevideos.data.interfaces;

public interface VersionUpdateListener {
    void onVersionUpdate(String status);
}
