/*
 * Names a game, its code and a round; every property has a default, so Kotlin generates a
 * no-argument constructor.
 */
package com.altarel.life.apps.entity.request.moderator

import com.google.gson.annotations.SerializedName

data class NightCalculationRequest(
        @SerializedName("_id")
        var gameId: String = "",
        @SerializedName("game_code")
        var gameCode: String = "",
        @SerializedName("round")
        var round: Int = 0
)
