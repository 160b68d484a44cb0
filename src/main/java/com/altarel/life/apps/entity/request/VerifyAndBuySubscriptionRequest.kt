package com.altarel.life.apps.entity.request

import pa.b_2

/**
 * Every field defaults to an empty string, so a no-argument constructor exists.
 */
data class VerifyAndBuySubscriptionRequest(
    @b_2("purchaseToken")
    var purchaseToken: String = "",
    @b_2("packageName")
    var packageName: String = "",
    @b_2("productId")
    var productId: String = "",
) {
}
