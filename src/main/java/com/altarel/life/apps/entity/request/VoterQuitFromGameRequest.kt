package com.altarel.life.apps.entity.request

import pa.b_2

/**
 * No defaults here, so every field must be supplied at construction.
 */
data class VoterQuitFromGameRequest(
    @b_2("_id")
    val gameId: String,
    @b_2("game_code")
    val gameCode: String,
    @b_2("round")
    val round: Int,
    @b_2("player_name")
    val playerName: String
): QuitFromGameRequest()
