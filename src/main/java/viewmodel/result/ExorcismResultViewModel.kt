package viewmodel.result

import androidx.lifecycle.SavedStateHandle
import app.livedata.LiveEvent
import app.savedstate.observeSavedState
import app.viewmodel.BaseGameViewModel
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.enums.WatchedResultType
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R

/**
 * The priest's holy water: whether it worked ("extra.exorcism.successfully") and the player who
 * dies for it ("extra.exorcism.result.target.id": the target when it worked, else the priest).
 * When the countdown ends the screen reports the result as watched.
 */
class ExorcismResultViewModel(savedStateHandle: SavedStateHandle) : BaseGameViewModel() {

    val titleResId = LiveEvent<Int>()
    /** A format string and the dead player's name. */
    val hintResId = LiveEvent<Pair<Int, String>>()
    /** The dead player and whether to hide their role unless they are dead or the psycho. */
    val playerResult = LiveEvent<Pair<Player?, Boolean>>()
    val resultType = LiveEvent<WatchedResultType>()

    init {
        var successful = false
        var targetId = ""
        savedStateHandle.observeSavedState<Boolean>("extra.exorcism.successfully") { successful = it }
        savedStateHandle.observeSavedState<String>("extra.exorcism.result.target.id") { targetId = it }
        val player = GameEngine.getPlayerById(targetId)
        titleResId.value =
            if (successful) R.string.exorcism_result_title_successful else R.string.exorcism_result_title_failed
        hintResId.value =
            (if (successful) R.string.exorcism_result_hint_successful else R.string.exorcism_result_hint_failed) to
                player?.playerName.orEmpty()
        playerResult.value = player to false
        setCountDown(RESULT_TIME_MS)
    }

    companion object {
        const val RESULT_TIME_MS = 5000L
    }
}
