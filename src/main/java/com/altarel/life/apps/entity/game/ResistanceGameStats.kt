package com.altarel.life.apps.entity.game

import pa.b_2

/**
 * Unlike the Mafia and Werewolf stats, this class is not Parcelable.
 */
data class ResistanceGameStats(
        @field:b_2("games_played")
        var countOfTotalGames : Int = 0,
        @field:b_2("games_lost")
        var countOfLostGames : Int = 0,
        @field:b_2("wins_as_spy")
        var countOfWinsAsSpy : Int? = null,
        @field:b_2("wins_as_resistance")
        var countOfWinsAsResistance : Int? = null
)
