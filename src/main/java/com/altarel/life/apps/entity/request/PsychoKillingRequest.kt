/*
 * Request body carrying a game's id, code and psycho killing record, each written by Gson under
 * its annotated JSON key.
 */
package com.altarel.life.apps.entity.request

import com.altarel.life.apps.entity.psycho.PsychoKillingRecord
import com.google.gson.annotations.SerializedName

data class PsychoKillingRequest(
    @SerializedName("_id")
    var gameId: String = "",
    @SerializedName("game_code")
    var gameCode: String = "",
    @SerializedName("psycho_killing_record")
    var psychoKillingRecord: PsychoKillingRecord? = null
)
