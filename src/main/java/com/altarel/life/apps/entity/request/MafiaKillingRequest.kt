/*
 * Names a game by id and code and carries one killing record; by default Gson leaves a null record
 * out of the JSON.
 */
package com.altarel.life.apps.entity.request

import com.altarel.life.apps.entity.killing.MafiaKillingRecord
import com.google.gson.annotations.SerializedName

data class MafiaKillingRequest(
    @SerializedName("_id")
    var gameId: String = "",

    @SerializedName("game_code")
    var gameCode: String = "",


    @SerializedName("killing_record")
    var killingRecord: MafiaKillingRecord? = null

)
