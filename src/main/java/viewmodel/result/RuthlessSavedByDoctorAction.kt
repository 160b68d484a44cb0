/*
 * findPlayer callback for a ruthless murder the doctor failed to prevent. It fills
 * identityPlayerResult with the player and the current isHidePlayerIdentity flag. It fills
 * identityPlayerName with the name, or empty if null, and the alas-saved-by-doctor string.
 */
package viewmodel.result

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R

class RuthlessSavedByDoctorAction(
    private val viewModel: DayNightResultViewModel
) : (Player) -> Unit {
    override fun invoke(player: Player) {
        viewModel.identityPlayerResult.value =
            Pair(player, GameEngine.isHidePlayerIdentity)
        viewModel.identityPlayerName.value =
            Pair(
                player.playerName ?: "",
                R.string.day_night_result_hint_ruthlessly_murdered_by_bad_guy_alas_saved_by_doctor
            )
    }
}
