package prefs

import android.content.SharedPreferences
import json.JsonParser

/**
 * Stores an object as JSON under a key.
 */
object PreferencesUtil {

    fun putObject(value: Any?, editor: SharedPreferences.Editor, key: String) {
        editor.putString(key, JsonParser().toJson(value)).apply()
    }

    fun saveObject(value: Any?, editor: SharedPreferences.Editor, key: String) = putObject(value, editor, key)
}
