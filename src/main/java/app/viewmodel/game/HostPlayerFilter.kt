/*
 * Predicate for player lists, true for a player whose details mark them as host.
 */
package app.viewmodel.game

import com.altarel.life.apps.entity.player.PlayerDetails

class HostPlayerFilter : Function1<PlayerDetails, Boolean> {
    override fun invoke(details: PlayerDetails): Boolean {
        return details.isHost
    }
}
