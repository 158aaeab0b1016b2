/*
 * Each construction replaces one shared static weak reference, so it holds the latest Context
 * given without keeping it from garbage collection.
 */
package com.raldebex.apptivevideos.data.manager;

import android.content.Context;

import java.lang.ref.WeakReference;

public class AppWeakReferenceManager {

    /**
     * Static and public, and null until the first instance is created.
     */
    public static WeakReference<Context> mWeakReference;

    public AppWeakReferenceManager(Context context) {
        mWeakReference = new WeakReference<>(context);
    }

}
