/*
 * Mutable Gson-mapped game tallies keyed by snake_case JSON names, where games played and lost
 * default to zero and wins as evil or royal default to null.
 */
package com.altarel.life.apps.entity.game

import com.google.gson.annotations.SerializedName

data class AvalonGameStats(

    @SerializedName("games_played")
    var countOfTotalGames: Int = 0,

    @SerializedName("games_lost")
    var countOfLostGames: Int = 0,

    @SerializedName("wins_as_evil")
    var countOfWinsAsEvil: Int? = null,

    @SerializedName("wins_as_royal")
    var countOfWinsAsRoyal: Int? = null
)
