/*
 * Sends one moderator action for a game and round, with the action written by Gson under the key
 * "flag".
 */
package com.altarel.life.apps.entity.request

import com.altarel.life.apps.enums.ModeratorActionType
import com.google.gson.annotations.SerializedName

/**
 * The defaults are round 0 and action UNDEFINE, so an instance built without arguments carries
 * UNDEFINE.
 */
data class ModeratorActionRequest(
    @SerializedName("_id")
    var gameId: String = "",

    @SerializedName("game_code")
    var gameCode: String = "",

    @SerializedName("round")
    var round: Int = 0,

    @SerializedName("flag")
    var action: ModeratorActionType = ModeratorActionType.UNDEFINE
)
