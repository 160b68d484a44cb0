/*
 * findPlayer callback for the first of two ruthless-murder targets, taken as the bad guy's. It
 * fills targetPlayerResult with the player and the current isHidePlayerIdentity flag. It fills
 * targetNameResult with the name, or empty if null, and the murdered-by-bad-guy string.
 */
package viewmodel.result

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R

class RuthlessBadGuyFirstTargetAction(
    private val viewModel: DayNightResultViewModel
) : (Player) -> Unit {
    override fun invoke(player: Player) {
        viewModel.targetPlayerResult.value =
            Pair(player, GameEngine.isHidePlayerIdentity)
        viewModel.targetNameResult.value =
            Pair(
                player.playerName ?: "",
                R.string.day_night_result_hint_ruthlessly_murdered_by_bad_guy
            )
    }

}
