/*
 * Names the game by both its _id and its code, along with the leaving player's name and photo URL.
 */
package com.altarel.life.apps.entity.request

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so callers must supply all four values.
 */
data class LeaveFromGameRequest(
    @SerializedName("_id")
    val gameId:String,
    @SerializedName("game_code")
    val gameCode:String,
    @SerializedName("player_photo_url")
    val playerPhotoUrl:String,
    @SerializedName("player_name")
    val playerName:String,

)
