/*
 * Predicate matching players by playerId alone against the stored player, ignoring every other
 * field.
 */
package app.viewmodel.game

import com.altarel.life.apps.entity.player.Player

class PlayerIdMatcher(val player: Player) : (Player) -> Boolean {
    override fun invoke(p1: Player): Boolean {
        return p1.playerId == player.playerId
    }
}
