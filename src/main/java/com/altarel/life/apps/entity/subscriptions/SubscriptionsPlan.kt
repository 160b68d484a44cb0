/*
 * Gson model with optional planId and packageName; only planId can be reassigned after
 * construction.
 */
package com.altarel.life.apps.entity.subscriptions

import com.google.gson.annotations.SerializedName

data class SubscriptionsPlan(
    @SerializedName("planId")
    var planId: String? = null,
    @SerializedName("packageName")
    val packageName: String? = null
)
