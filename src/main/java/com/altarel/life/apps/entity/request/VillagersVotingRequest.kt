/*
 * Gson request body naming a game by id and code, with one player's name and their vote.
 */
package com.altarel.life.apps.entity.request

import com.altarel.life.apps.entity.vote.Vote
import com.google.gson.annotations.SerializedName

/**
 * gameId maps to the key _id, and a null vote is left out of the JSON under Gson's default
 * settings.
 */
data class VillagersVotingRequest(
    @SerializedName("_id")
    var gameId : String = "",
    @SerializedName("game_code")
    var gameCode: String = "",
    @SerializedName("player_name")
    val playerName: String = "",
    @SerializedName("players_vote")
    val vote: Vote? = null
) {
}
