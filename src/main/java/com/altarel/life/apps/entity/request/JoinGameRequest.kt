/*
 * Holds a game code, the joining player's name and photo URL, and an optional coin as a Gson body.
 */
package com.altarel.life.apps.entity.request

import com.google.gson.annotations.SerializedName

/**
 * coin defaults to null, and default Gson settings leave null fields out of the JSON entirely.
 */
data class JoinGameRequest(

    @SerializedName("game_code")
    var code: String = "",

    @SerializedName("player_name")
    var playerName: String = "",

    @SerializedName("player_photo_url")
    var playerPhotoUrl: String = "",

    @SerializedName("coin")
    var coin: Int? = null

)
