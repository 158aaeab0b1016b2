/*
 * Typed get and set calls over one private SharedPreferences file; every write goes through
 * apply(), so memory updates at once and disk later.
 */
package com.raldebex.apptivevideos.ui.base.helper

import android.content.Context
import android.content.SharedPreferences

/** The app's stored settings: who is signed in and what was chosen. */
class PreferenceHelper(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("apptive_videos_preferences", Context.MODE_PRIVATE)

    /**
     * The platform call is typed nullable, so ?: guarantees a non-null result.
     */
    fun getString(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    /**
     * Storing null removes the key, so later reads return their default.
     */
    fun setString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun setInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun setBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun clear() = preferences.edit().clear().apply()
}
