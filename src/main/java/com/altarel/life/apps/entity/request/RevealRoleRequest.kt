package com.altarel.life.apps.entity.request

import pa.b_2

/**
 * Every field defaults to an empty string and stays mutable, so callers fill it in piecewise.
 */
data class RevealRoleRequest(
    @b_2("_id")
    var gameId: String = "",
    @b_2("player_name")
    var playerName: String = "",
    @b_2("player_photo_url")
    var playerPhotoUrl: String = "",
    @b_2("game_code")
    var gameCode: String = ""
)
