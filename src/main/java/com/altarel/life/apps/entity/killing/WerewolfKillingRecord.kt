package com.altarel.life.apps.entity.killing

import com.google.gson.annotations.SerializedName

/**
 * 狼人殺-狼人殺人錄
 */
data class WerewolfKillingRecord(
    @SerializedName("werewolf_serial_no")
    val werewolfSerialNo: Int,
    @SerializedName("round")
    val round: Int,
    @SerializedName("player_id")
    val playerId: String,
    @SerializedName("player_name")
    val playerName: String,
    @SerializedName("player_role")
    val playerRole: String
)
