package com.altarel.life.apps.entity.subscriptions

import pa.b_2

/**
 * planId can be reassigned but packageName cannot; both default to null.
 */
data class SubscriptionsPlan(
    @b_2("planId")
    var planId: String? = null,
    @b_2("packageName")
    val packageName: String? = null
)
