/*
 * Immutable value for one coin entry, linking display text and premium flag to a product id.
 */
package com.altarel.life.apps.entity.coin

data class Coin(
    val iconResId: Int,
    val title: String,
    val price: String,
    val isPremium: Boolean,
    val productId: String,
)
