/*
 * Gson request body attaching one witch choice record to a game named by its id and code.
 */
package com.altarel.life.apps.entity.request

import com.altarel.life.apps.entity.witch.WitchChoiceRecord
import com.google.gson.annotations.SerializedName

/**
 * witchChoiceRecord defaults to null, and the var fields let callers fill in a default-constructed
 * instance before it is sent.
 */
data class WitchChoiceRequest(
    @SerializedName("_id")
    var gameId: String = "",
    @SerializedName("game_code")
    var gameCode: String = "",
    @SerializedName("witch_choice_record")
    var witchChoiceRecord: WitchChoiceRecord? = null
) {
}
