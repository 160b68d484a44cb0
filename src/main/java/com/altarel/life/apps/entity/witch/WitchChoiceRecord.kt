/*
 * Records one witch's choice in a round against one player, mapped by Gson from snake_case JSON
 * keys. Three separate flags mark whether the player was killed, saved or skipped.
 */
package com.altarel.life.apps.entity.witch

import com.google.gson.annotations.SerializedName

data class WitchChoiceRecord(
        @SerializedName("round") val round: Int,
        @SerializedName("witch_name") val witchName: String,
        @SerializedName("player_id") val playerId: String,
        @SerializedName("player_name") val playerName: String,
        @SerializedName("is_killed") val isKilled: Boolean,
        @SerializedName("is_saved") val isSaved: Boolean,
        @SerializedName("is_skip") val isSkip: Boolean
)
