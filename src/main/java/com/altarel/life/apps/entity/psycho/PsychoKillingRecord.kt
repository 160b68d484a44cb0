/*
 * Pairs a round number with a player's id and name, which Gson reads and writes under snake_case
 * JSON keys.
 */
package com.altarel.life.apps.entity.psycho

import com.google.gson.annotations.SerializedName

data class PsychoKillingRecord(
    @SerializedName("round")
    val round: Int,
    @SerializedName("player_id")
    val playerId: String,
    @SerializedName("player_name")
    val playerName: String
)
