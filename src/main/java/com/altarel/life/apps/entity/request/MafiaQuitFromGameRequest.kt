/*
 * Reports a player quitting a game in a given round, identified by player id, name and serial
 * number.
 */
package com.altarel.life.apps.entity.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is a required val, and the class can be passed wherever a QuitFromGameRequest is
 * expected.
 */
data class MafiaQuitFromGameRequest(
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


): QuitFromGameRequest()
