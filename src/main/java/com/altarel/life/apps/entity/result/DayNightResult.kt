/*
 * Pairs a player id with an ActionType and an ActionByType; both enum properties are nullable and
 * default to null, and the id defaults to empty.
 */
package com.altarel.life.apps.entity.result

import com.google.gson.annotations.SerializedName
import com.altarel.life.apps.enums.ActionByType
import com.altarel.life.apps.enums.ActionType

data class DayNightResult(
        @SerializedName("player_id")
        var playerId: String = "",
        @SerializedName("action")
        var action: ActionType? = null,
        @SerializedName("action_by")
        var actionBy: ActionByType? = null
)
