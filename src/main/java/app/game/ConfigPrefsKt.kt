/*
 * Looks up coin counts in a JSON list of configs stored under the "configs" preference, and uses
 * the caller's default when no entry has the requested field.
 */
package app.game

import app.session.ConfigListType
import app.session.UserStore

import com.google.gson.Gson
import com.altarel.life.apps.entity.config.Config

fun joinGameRole(premium: Boolean): Int = when (premium) {
    true -> getConfigCoins("JOIN_GAME_ROLE_ON", 1)
    false -> getConfigCoins("JOIN_GAME_ROLE_OFF", 5)
}

fun getConfigCoins(field: String, default: Int): Int {
    val gson = Gson()
    val configString = UserStore.preferences.getString("configs", "")
    // Gson returns null for an empty stored string, so nothing saved yet also falls through to the
    // default.
    return gson.fromJson<List<Config>>(configString, ConfigListType().type)
        ?.find { it.field == field }
        ?.countOfCoins
        ?: default
}
