package com.altarel.life.apps.entity.killing

import com.google.gson.annotations.SerializedName

/**
 * 殺手-殺人錄
 */
data class MafiaKillingRecord(
    @SerializedName("mafia_serial_no")
    val mafiaSerialNo: Int,
    @SerializedName("round")
    val round: Int,
    @SerializedName("player_id")
    val playerId: String,
    @SerializedName("player_name")
    val playerName: String,
    @SerializedName("mafia_name")
    val mafiaName: String
)
