/*
 * Subscription plans, each mapped to its store plan identifier string.
 */
package com.altarel.life.apps.enums

enum class SubscriptionType(val planId: String) {
    ONE_MONTH("rla.subscription.one.month"),
    THREE_MONTH("rla.subscription.three.month"),
    ANNUAL("rla.subscription.annual")
}
