/*
 * Gson model holding an optional subscription plan under the JSON key "plan".
 */
package com.altarel.life.apps.entity.subscriptions

import com.google.gson.annotations.SerializedName

data class Subscriptions(
    @SerializedName("plan")
    var plan: SubscriptionsPlan? = null
)
