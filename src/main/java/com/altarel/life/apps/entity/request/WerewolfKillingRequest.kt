package com.altarel.life.apps.entity.request

import com.altarel.life.apps.entity.killing.WerewolfKillingRecord
import pa.b_2

/**
 * killingRecord defaults to null; gameId is sent under the key "_id".
 */
data class WerewolfKillingRequest(
    @b_2("_id")
    var gameId: String = "",
    @b_2("game_code")
    var gameCode: String = "",
    @b_2("killing_record")
    var killingRecord: WerewolfKillingRecord? = null
) {
}
