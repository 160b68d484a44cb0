/*
 * Request body naming a player and photo URL for a game given by id and code; empty-string
 * defaults allow field-by-field filling.
 */
package com.altarel.life.apps.entity.request

import com.google.gson.annotations.SerializedName

data class RevealRoleRequest(
    @SerializedName("_id")
    var gameId: String = "",
    @SerializedName("player_name")
    var playerName: String = "",
    @SerializedName("player_photo_url")
    var playerPhotoUrl: String = "",
    @SerializedName("game_code")
    var gameCode: String = ""
)
