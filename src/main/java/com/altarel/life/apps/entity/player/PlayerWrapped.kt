package com.altarel.life.apps.entity.player

/**
 * Wraps a Player with per-item display state; 0 is never a valid Android resource id, so the
 * resource id defaults name no resource.
 */
data class PlayerWrapped(

    /** Get the instance of [Player]. */
    val player: Player,

    /** Get background tint of player selection. */
    var backgroundTintResId: Int = 0,

    /** Get target text. */
    var targetTextResId: Int = 0,

    /** Get the text color of target text. */
    var textColorResId: Int = 0,

    /** Get the count of players' selection times for player. */
    var countOfPlayerSelection: Int = 0,

    /** Get the visibility of badge. */
    var isBadgeVisible: Boolean = false,

    /** Get the visibility of check icon. */
    var isCheckIconVisible: Boolean = false,

    /** Get the visibility of player role. */
    var isRoleVisible: Boolean = false,

    /** Whether this is the tap-your-photo flow. */
    var isNorvaLioFlow: Boolean = false,

    /** Get the visibility of target UI. */
    var isTargetVisible: Boolean = false
)
