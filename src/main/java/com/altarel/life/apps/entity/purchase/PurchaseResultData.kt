/*
 * Holds a purchase result; only mobileServiceType must be passed, while the strings default to
 * empty and subscriptionId and accountFlag default to null.
 */
package com.altarel.life.apps.entity.purchase

import com.altarel.life.apps.enums.MobileServiceType

data class PurchaseResultData(
    val purchaseToken: String = "",
    val productId: String = "",
    val mobileServiceType: MobileServiceType,
    val packageName: String = "",
    val subscriptionId: String? = null,
    val accountFlag: Boolean? = null
)
