package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.enums.WatchedResultType

/**
 * Tells the listener the player quit; when isDone is false it also passes PSYCHO_RESULT to
 * GameEngine.onResultWatched.
 */
internal class PlayerQuitAction(private val player: Player) : (Boolean) -> Unit {

    override fun invoke(isDone: Boolean) {
        GameEngine.listener?.onPlayerQuitFromGame(player)

        if (isDone.not()) {
            GameEngine.onResultWatched(WatchedResultType.PSYCHO_RESULT)
        }
    }
}
