/*
 * Keeps the user as JSON under the "user" preference key, both when reading and when saving.
 * Because preferences is lateinit, it must be assigned before either call.
 */
package app.session

import android.content.SharedPreferences
import com.altarel.life.apps.entity.user.User
import prefs.PreferencesUtil
import json.JsonParser

internal object UserStore {

    lateinit var preferences: SharedPreferences

    fun getUser(): User? {
        return JsonParser().parse(preferences.getString("user", ""), User::class.java)
    }

    fun saveUser(user: User?) {
        PreferencesUtil.putObject(user, preferences.edit(), "user")
    }
}
