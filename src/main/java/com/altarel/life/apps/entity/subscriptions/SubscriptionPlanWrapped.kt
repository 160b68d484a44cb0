/*
 * Pairs a product with its subscription type and game type; only the two enum fields can be
 * reassigned.
 */
package com.altarel.life.apps.entity.subscriptions

import com.altarel.life.apps.entity.product.Product
import com.altarel.life.apps.enums.GameType
import com.altarel.life.apps.enums.SubscriptionType

data class SubscriptionPlanWrapped(
    val product: Product,
    var type: SubscriptionType,
    var gameType: GameType
)
