/*
 * findPlayer callback for a NearlyKilled night. It writes the target's name, or empty if null,
 * with the murdered-by-bad-guy string to identityPlayerName. It then writes the player and the
 * current isHidePlayerIdentity flag to identityPlayerResult.
 */
package viewmodel.result

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R

class RuthlessBadGuyNearlyKilledAction(
    private val viewModel: DayNightResultViewModel
) : (Player) -> Unit {
    override fun invoke(player: Player) {
        viewModel.identityPlayerName.value = Pair(
            player.playerName ?: "",
            R.string.day_night_result_hint_ruthlessly_murdered_by_bad_guy
        )
        viewModel.identityPlayerResult.value =
            Pair(player, GameEngine.isHidePlayerIdentity)
    }
}
