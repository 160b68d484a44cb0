/*
 * Gson request body pairing a game name and coin count with the purchase token, package name and
 * product id.
 */
package com.altarel.life.apps.entity.request

import com.google.gson.annotations.SerializedName

/**
 * The coins property is written under the singular JSON key coin, and every field defaults to
 * empty or zero.
 */
data class VerifyAndBuyCoinsRequest(
    @SerializedName("game_name")
    var gameName: String = "",
    @SerializedName("coin")
    var coins: Int = 0,
    @SerializedName("purchaseToken")
    var purchaseToken: String = "",
    @SerializedName("packageName")
    var packageName: String = "",
    @SerializedName("productId")
    var productId: String = "",
) {
}
