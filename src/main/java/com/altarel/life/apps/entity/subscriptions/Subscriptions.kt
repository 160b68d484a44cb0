package com.altarel.life.apps.entity.subscriptions

import pa.b_2

/**
 * plan defaults to null, so callers must check it before reading planId or packageName.
 */
data class Subscriptions(
    @b_2("plan")
    var plan: SubscriptionsPlan? = null
)
