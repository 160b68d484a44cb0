/*
 * Request body for buying coins; the coins property is sent under the singular JSON key coin.
 */
package com.altarel.life.apps.entity.request

import com.altarel.life.apps.enums.PurchaseType
import com.google.gson.annotations.SerializedName

data class BuyCoinsRequest(
    @SerializedName("game_name")
    val gameName: String,
    @SerializedName("coin")
    var coins: Int,
    @SerializedName("type")
    var type: PurchaseType,
)
