/*
 * Device identity and input checks. getAndroidId falls back to "" when the setting is absent.
 * mobileValidator needs the whole string to match, so "98765 43210" fails.
 */
package com.raldebex.apptivevideos.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

object Utils {
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** A mobile number is 10 digits, the first 6 to 9. */
    fun mobileValidator(mobile: String): Boolean = Regex("[6-9][0-9]{9}").matches(mobile)

    fun getDeviceName(): String = Build.MANUFACTURER + " " + Build.MODEL
}
