package com.altarel.life.apps.entity.killing

import pa.b_2

/**
 * 狼人殺-狼人殺人錄
 */
data class WerewolfKillingRecord(
    @b_2("werewolf_serial_no")
    val werewolfSerialNo: Int,
    @b_2("round")
    val round: Int,
    @b_2("player_id")
    val playerId: String,
    @b_2("player_name")
    val playerName: String,
    @b_2("player_role")
    val playerRole: String
)
