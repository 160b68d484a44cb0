/*
 * Records one player's vote in a round, with Gson reading the snake_case JSON keys.
 */
package com.altarel.life.apps.entity.vote

import com.google.gson.annotations.SerializedName

data class Vote(
        @SerializedName("round") var round: Int = 0,
        @SerializedName("player_id") var playerId: String = "",
        @SerializedName("player_name") var playerName: String = ""
)
