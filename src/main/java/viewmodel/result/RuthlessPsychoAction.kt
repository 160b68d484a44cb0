/*
 * findPlayer callback for a psycho murder. It first fills identityPlayerResult with the player and
 * the current isHidePlayerIdentity flag. It then fills identityPlayerName with the name, or empty
 * if null, and the murdered-by-psycho string.
 */
package viewmodel.result

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R

class RuthlessPsychoAction(
    private val viewModel: DayNightResultViewModel
) : (Player) -> Unit {
    override fun invoke(player: Player) {
        viewModel.identityPlayerResult.value = Pair(
            player,
            GameEngine.isHidePlayerIdentity
        )
        viewModel.identityPlayerName.value =
            Pair(
                player.playerName ?: "",
                R.string.day_night_result_hint_ruthlessly_murdered_by_psycho
            )
    }
}
