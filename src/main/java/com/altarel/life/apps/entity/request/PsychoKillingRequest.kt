package com.altarel.life.apps.entity.request

import com.altarel.life.apps.entity.psycho.PsychoKillingRecord
import pa.b_2

/**
 * Every field has a default, so it can be built empty; psychoKillingRecord stays null until set.
 */
data class PsychoKillingRequest(
    @b_2("_id")
    var gameId: String = "",
    @b_2("game_code")
    var gameCode: String = "",
    @b_2("psycho_killing_record")
    var psychoKillingRecord: PsychoKillingRecord? = null
)
