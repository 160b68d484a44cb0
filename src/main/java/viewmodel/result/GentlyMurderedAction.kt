/*
 * findPlayer callback for a gently murdered player. It first writes the name, or empty if null,
 * with the gently-murdered string to identityPlayerName. It then writes the player and the current
 * isHidePlayerIdentity flag to identityPlayerResult.
 */
package viewmodel.result

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R

class GentlyMurderedAction(
    private val viewModel: DayNightResultViewModel
) : (Player) -> Unit {
    override fun invoke(player: Player) {
        viewModel.identityPlayerName.value = Pair(
            player.playerName ?: "",
            R.string.day_night_result_hint_gently_murdered
        )
        viewModel.identityPlayerResult.value = Pair(player, GameEngine.isHidePlayerIdentity)
    }

}
