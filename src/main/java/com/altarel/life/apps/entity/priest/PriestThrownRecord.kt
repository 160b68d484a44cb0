/*
 * Gson-mapped record of the player thrown in a round: round number, player id and name.
 */
package com.altarel.life.apps.entity.priest

import com.google.gson.annotations.SerializedName

data class PriestThrownRecord(
    @SerializedName("round")
    val round: Int,
    @SerializedName("player_id")
    val playerId: String,
    @SerializedName("player_name")
    val playerName: String,
)
