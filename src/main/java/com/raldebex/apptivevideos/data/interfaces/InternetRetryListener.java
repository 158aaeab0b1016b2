/*
 * Declares a single no-argument callback, onRetry, for implementers to run on retry.
 */
package com.raldebex.apptivevideos.data.interfaces;

public interface InternetRetryListener {
    public abstract void onRetry();
}
