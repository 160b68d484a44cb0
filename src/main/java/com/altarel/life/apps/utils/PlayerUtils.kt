package com.altarel.life.apps.utils

import com.altarel.life.apps.entity.player.PlayerWrapped

object PlayerUtils {
    /** Whether the wrapped player is the player with this id. */
    fun isSamePlayer(player: PlayerWrapped, playerId: String?): Boolean = player.player.playerId == playerId
}

/**
 * A copy of the card with the given tint of its selection (background) and of its name (text),
 * under the names the role screens use for them.
 */
fun PlayerWrapped.copy(iconBackgroundResId: Int, iconTextResId: Int): PlayerWrapped =
    copy(backgroundTintResId = iconBackgroundResId, textColorResId = iconTextResId)

/** The same copy under the seer's names: a revealed card, tinted, with its role label shown. */
fun PlayerWrapped.copy(bgColorRes: Int, contentColorRes: Int, selectable: Boolean): PlayerWrapped =
    copy(backgroundTintResId = bgColorRes, textColorResId = contentColorRes, isRoleVisible = selectable)
