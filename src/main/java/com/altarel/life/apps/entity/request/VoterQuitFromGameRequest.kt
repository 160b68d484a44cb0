/*
 * Voter quit request sent as JSON with the game id, game code, round number and player name.
 */
package com.altarel.life.apps.entity.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is required, and extending QuitFromGameRequest lets it be passed wherever that base
 * type is accepted.
 */
data class VoterQuitFromGameRequest(
    @SerializedName("_id")
    val gameId: String,
    @SerializedName("game_code")
    val gameCode: String,
    @SerializedName("round")
    val round: Int,
    @SerializedName("player_name")
    val playerName: String
): QuitFromGameRequest()
