/*
 * findPlayer callback for an eventful night's witch target. It fills targetPlayerHint with the
 * player and the current isHidePlayerIdentity flag. It fills targetNameHint with the name, or
 * empty if null, and the murdered-by-witch string.
 */
package viewmodel.result

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R

class EventfulWitchKilledAction(
    private val viewModel: DayNightResultViewModel
) : (Player) -> Unit {
    override fun invoke(player: Player) {
        viewModel.targetPlayerHint.value = Pair(player, GameEngine.isHidePlayerIdentity)
        viewModel.targetNameHint.value =
            Pair(player.playerName ?: "", R.string.day_night_result_hint_eventful_murdered_by_witch)
    }

}
