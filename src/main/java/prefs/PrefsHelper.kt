/*
 * Writes boolean preferences; apply() saves in the background without blocking.
 */
package prefs

import android.content.SharedPreferences

object PrefsHelper {
    fun setBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}

/**
 * Extension form of the same write, delegating to PrefsHelper.
 */
fun SharedPreferences.setBoolean(key: String, value: Boolean) = PrefsHelper.setBoolean(this, key, value)
