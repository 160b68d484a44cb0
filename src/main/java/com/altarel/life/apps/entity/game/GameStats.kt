/*
 * Pairs an optional title resource id with an optional score value.
 */
package com.altarel.life.apps.entity.game

data class GameStats(
        var titleResId: Int? = null,
        var score: Int? = null
)
