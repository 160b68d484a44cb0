/*
 * Handles a disconnect only while the game is playing, the player is neither dead nor quit, and
 * the game-win result is not yet watched. The players manager is then updated by the event's
 * player id, and the listener gets the passed player.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.entity.player.Player

internal class PlayerDisconnectedAction(private val event: PlayerDisconnectedEvent) : (Player) -> Unit {

    override fun invoke(player: Player) {
        if (GameEngine.isGamePlaying() && player.isDead.not() && player.isQuit.not()
            && GameEngine.roundsManager.isGameWinResultWatched().not()
        ) {
            GameEngine.playersManager.onPlayerDisconnected(event.playerId)
            GameEngine.listener?.onPlayerDisconnected(player)
        }
    }

}
