/*
 * Writes a warning to Logcat only while ResponseCode.LOG_DEBUG_ENABLED is true; otherwise the
 * message is dropped.
 */
package com.raldebex.apptivevideos.utils

import android.util.Log
import com.raldebex.apptivevideos.data.model.ResponseCode

object AppLogger {
    fun w(tag: String, message: String) {
        if (ResponseCode.LOG_DEBUG_ENABLED) {
            Log.w(tag, message)
        }
    }
}
