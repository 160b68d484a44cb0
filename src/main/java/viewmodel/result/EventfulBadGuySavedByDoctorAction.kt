/*
 * findPlayer callback for an eventful night's bad-guy target. It puts the player, with the current
 * GameEngine.isHidePlayerIdentity flag, into targetPlayerResult. It puts the name, or empty when
 * null, with the saved-by-doctor string into targetNameResult.
 */
package viewmodel.result

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R

class EventfulBadGuySavedByDoctorAction(private val viewModel: DayNightResultViewModel) :
    (Player) -> Unit {
    override fun invoke(player: Player) {
        viewModel.targetPlayerResult.value =
            Pair(player, GameEngine.isHidePlayerIdentity)
        viewModel.targetNameResult.value =
            Pair(player.playerName ?: "", R.string.day_night_result_hint_eventful_murdered_by_bad_guy_saved_by_doctor)
    }

}
