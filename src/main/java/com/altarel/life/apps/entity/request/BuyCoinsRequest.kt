package com.altarel.life.apps.entity.request

import com.altarel.life.apps.enums.PurchaseType
import pa.b_2

/**
 * coins and type are mutable, so an instance can be adjusted after construction.
 */
data class BuyCoinsRequest(
    @b_2("game_name")
    val gameName: String,
    @b_2("coin")
    var coins: Int,
    @b_2("type")
    var type: PurchaseType,
)
