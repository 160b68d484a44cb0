/*
 * Gson request body carrying only a purchase token, package name and product id.
 */
package com.altarel.life.apps.entity.request

import com.google.gson.annotations.SerializedName

/**
 * Keys match the property names exactly, and each defaults to an empty string.
 */
data class VerifyAndBuySubscriptionRequest(
    @SerializedName("purchaseToken")
    var purchaseToken: String = "",
    @SerializedName("packageName")
    var packageName: String = "",
    @SerializedName("productId")
    var productId: String = "",
) {
}
