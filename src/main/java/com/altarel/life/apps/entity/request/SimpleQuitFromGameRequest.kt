package com.altarel.life.apps.entity.request

import pa.b_2

/**
 * Adds isNight to the fields of RoleQuitFromGameRequest; nothing has a default.
 */
data class SimpleQuitFromGameRequest(
    @b_2("_id")
    val gameId: String,
    @b_2("game_code")
    val gameCode: String,
    @b_2("round")
    val round: Int,
    @b_2("player_name")
    val playerName: String,
    @b_2("night")
    val isNight: Boolean
) : QuitFromGameRequest()
