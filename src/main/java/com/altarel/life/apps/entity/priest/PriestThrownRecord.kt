package com.altarel.life.apps.entity.priest

import pa.b_2

/**
 * Plain data for one round and player; keys serialize in snake_case.
 */
data class PriestThrownRecord(
    @b_2("round")
    val round: Int,
    @b_2("player_id")
    val playerId: String,
    @b_2("player_name")
    val playerName: String,
)
