/*
 * Predicate that is true for any player whose playerId equals the captured player's playerId.
 */
package app.viewmodel.game

import com.altarel.life.apps.entity.player.Player

class PlayerIdFilter(val player: Player) : (Player) -> Boolean {
    override fun invoke(p1: Player): Boolean {
        return p1.playerId == player.playerId
    }
}
