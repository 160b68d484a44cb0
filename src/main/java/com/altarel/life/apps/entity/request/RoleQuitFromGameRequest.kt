/*
 * Immutable quit request giving game id, code, round and player name; as a QuitFromGameRequest it
 * fits wherever that base type is taken.
 */
package com.altarel.life.apps.entity.request

import com.google.gson.annotations.SerializedName

data class RoleQuitFromGameRequest(
    @SerializedName("_id")
    val gameId: String,
    @SerializedName("game_code")
    val gameCode: String,
    @SerializedName("round")
    val round: Int,
    @SerializedName("player_name")
    val playerName: String
) : QuitFromGameRequest()
