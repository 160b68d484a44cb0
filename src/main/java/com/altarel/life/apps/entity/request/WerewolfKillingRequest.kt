/*
 * Gson request body attaching one werewolf killing record to a game named by its _id and game
 * code.
 */
package com.altarel.life.apps.entity.request

import com.altarel.life.apps.entity.killing.WerewolfKillingRecord
import com.google.gson.annotations.SerializedName

/**
 * killingRecord defaults to null, so an instance built without it has no killing_record key under
 * Gson's default settings.
 */
data class WerewolfKillingRequest(
    @SerializedName("_id")
    var gameId: String = "",
    @SerializedName("game_code")
    var gameCode: String = "",
    @SerializedName("killing_record")
    var killingRecord: WerewolfKillingRecord? = null
) {
}
