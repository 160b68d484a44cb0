/*
 * Carries a player's quit from a game as a QuitFromGameRequest subtype; Gson writes each property
 * under its @SerializedName key, so gameId travels as "_id".
 */
package com.altarel.life.apps.entity.request

import com.google.gson.annotations.SerializedName

data class WolfQuitFromGameRequest(
        @SerializedName("_id")
        val gameId: String,
        @SerializedName("game_code")
        val gameCode: String,
        @SerializedName("round")
        val round: Int,
        @SerializedName("player_id")
        val playerId: String,
        @SerializedName("player_name")
        val playerName: String,
        @SerializedName("serial_no")
        val serialNo: Int
) : QuitFromGameRequest()
