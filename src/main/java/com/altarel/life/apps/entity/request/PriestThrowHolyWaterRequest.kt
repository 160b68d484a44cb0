/*
 * Names a game by id and code and carries the priest's holy-water throw record for it.
 */
package com.altarel.life.apps.entity.request

import com.altarel.life.apps.entity.priest.PriestThrownRecord
import com.google.gson.annotations.SerializedName

/**
 * priestThrownRecord defaults to null, which Gson leaves out of the JSON by default.
 */
data class PriestThrowHolyWaterRequest(
    @SerializedName("_id")
    var gameId: String = "",

    @SerializedName("game_code")
    var gameCode: String = "",

    @SerializedName("priest_thrown_record")
    var priestThrownRecord: PriestThrownRecord? = null

)
