/*
 * Turns game JSON into DayNightResult lists and GameEvent subclasses, using one shared Gson
 * instance.
 */
package app.game

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.altarel.life.apps.entity.result.DayNightResult
import com.altarel.life.apps.enums.ActionByType
import com.altarel.life.apps.enums.ActionType
import com.altarel.life.apps.modules.engine.GameEvent

import java.util.Locale

object EventParser {

    val gson = Gson()

    /**
     * Each object in the JSON array becomes one DayNightResult; keys other than action_by, action
     * and player_id are ignored.
     */
    fun parseDayNightResults(json: String): List<DayNightResult> {
        val type = object : TypeToken<List<Map<String, String>>>() {}.type
        val data = gson.fromJson<List<Map<String, String>>>(json, type)
        return data.map { map ->
            DayNightResult().apply {
                // An empty value maps to NONE; any other value is uppercased in the default locale
                // and passed to valueOf, so a name with no matching constant throws
                // IllegalArgumentException.
                map.forEach { (key, value) ->
                    when (key) {
                        "action_by" -> actionBy =
                            if (value.isEmpty()) ActionByType.NONE else ActionByType.valueOf(
                                value.uppercase(Locale.getDefault())
                            )
                        "action" -> action =
                            if (value.isEmpty()) ActionType.NONE else ActionType.valueOf(value.uppercase(
                                Locale.getDefault()))
                        "player_id" -> playerId = value
                    }
                }
            }
        }
    }

    /**
     * Gson builds an instance of the given class; callers receive it typed as the GameEvent base.
     */
    fun <T : GameEvent> parseGameEvent(json: String, clazz: Class<T>): GameEvent =
        gson.fromJson(json, clazz)
}
