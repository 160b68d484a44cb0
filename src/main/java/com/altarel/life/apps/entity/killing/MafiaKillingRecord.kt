package com.altarel.life.apps.entity.killing

import pa.b_2

/**
 * 殺手-殺人錄
 */
data class MafiaKillingRecord(
    @b_2("mafia_serial_no")
    val mafiaSerialNo: Int,
    @b_2("round")
    val round: Int,
    @b_2("player_id")
    val playerId: String,
    @b_2("player_name")
    val playerName: String,
    @b_2("mafia_name")
    val mafiaName: String
)
