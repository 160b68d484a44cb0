package com.altarel.life.apps.entity.psycho

import pa.b_2

/**
 * Identifies a player by both id and display name for one round.
 */
data class PsychoKillingRecord(
    @b_2("round")
    val round: Int,
    @b_2("player_id")
    val playerId: String,
    @b_2("player_name")
    val playerName: String
)
