package com.altarel.life.apps.entity.request

import com.altarel.life.apps.entity.vote.Vote
import pa.b_2

/**
 * The vote defaults to null; gameId is sent under the key "_id".
 */
data class VillagersVotingRequest(
    @b_2("_id")
    var gameId : String = "",
    @b_2("game_code")
    var gameCode: String = "",
    @b_2("player_name")
    val playerName: String = "",
    @b_2("players_vote")
    val vote: Vote? = null
) {
}
