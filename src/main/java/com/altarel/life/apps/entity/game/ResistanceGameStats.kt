/*
 * Holds Resistance game counts under SerializedName JSON keys; totals default to 0, while the two
 * win counts are nullable and default to null.
 */
package com.altarel.life.apps.entity.game

import com.google.gson.annotations.SerializedName

data class ResistanceGameStats(
        @field:SerializedName("games_played")
        var countOfTotalGames : Int = 0,
        @field:SerializedName("games_lost")
        var countOfLostGames : Int = 0,
        @field:SerializedName("wins_as_spy")
        var countOfWinsAsSpy : Int? = null,
        @field:SerializedName("wins_as_resistance")
        var countOfWinsAsResistance : Int? = null
)
