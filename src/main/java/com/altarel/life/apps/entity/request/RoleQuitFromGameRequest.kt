package com.altarel.life.apps.entity.request

import pa.b_2

/**
 * Has the same fields as SimpleQuitFromGameRequest minus isNight; every value is required and
 * immutable.
 */
data class RoleQuitFromGameRequest(
    @b_2("_id")
    val gameId: String,
    @b_2("game_code")
    val gameCode: String,
    @b_2("round")
    val round: Int,
    @b_2("player_name")
    val playerName: String
) : QuitFromGameRequest()
