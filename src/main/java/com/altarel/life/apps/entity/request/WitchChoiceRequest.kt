package com.altarel.life.apps.entity.request

import com.altarel.life.apps.entity.witch.WitchChoiceRecord
import pa.b_2

/**
 * witchChoiceRecord defaults to null; gameId is sent under the key "_id".
 */
data class WitchChoiceRequest(
    @b_2("_id")
    var gameId: String = "",
    @b_2("game_code")
    var gameCode: String = "",
    @b_2("witch_choice_record")
    var witchChoiceRecord: WitchChoiceRecord? = null
) {
}
