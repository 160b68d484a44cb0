/*
 * Quit request adding a night flag to game id, code, round and player name; every field is
 * required, none has a default.
 */
package com.altarel.life.apps.entity.request

import com.google.gson.annotations.SerializedName

data class SimpleQuitFromGameRequest(
    @SerializedName("_id")
    val gameId: String,
    @SerializedName("game_code")
    val gameCode: String,
    @SerializedName("round")
    val round: Int,
    @SerializedName("player_name")
    val playerName: String,
    @SerializedName("night")
    val isNight: Boolean
) : QuitFromGameRequest()
