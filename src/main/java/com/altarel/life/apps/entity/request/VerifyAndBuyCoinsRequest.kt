package com.altarel.life.apps.entity.request

import pa.b_2

/**
 * The coins property is sent under the key "coin", not "coins".
 */
data class VerifyAndBuyCoinsRequest(
    @b_2("game_name")
    var gameName: String = "",
    @b_2("coin")
    var coins: Int = 0,
    @b_2("purchaseToken")
    var purchaseToken: String = "",
    @b_2("packageName")
    var packageName: String = "",
    @b_2("productId")
    var productId: String = "",
) {
}
