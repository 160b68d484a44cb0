/*
 * Runs a 3000 ms countdown before moderation begins. When onTimerFinished runs, it emits an event
 * that tells the screen which moderator path to take. A flag read from saved state decides how the
 * countdown starts: it is either set directly or run through StartCountDownAction in
 * viewModelScope.
 */
package game.wakeup.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.livedata.LiveEvent
import app.savedstate.observeSavedState
import app.ui.ext.notifyUnit
import app.viewmodel.BaseGameViewModel
import app.viewmodel.StartCountDownAction
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.modules.engine.GameEngine
import kotlinx.coroutines.launch

class ModeratorCountDownViewModel(private val savedStateHandle: SavedStateHandle) :
    BaseGameViewModel() {
    val aiModeratorEvent = LiveEvent<Unit>()
    val randomModeratorEvent = LiveEvent<Unit>()
    private var showCountDownTimer = false

    init {
        observeSavedState<Boolean>(savedStateHandle, "extra.show.count.down.timer") { showCountDownTimer = it }
        // Value in milliseconds
        val countDownSeconds = 3000L
        when {
            showCountDownTimer -> setCountDown(countDownSeconds)
            !showCountDownTimer -> viewModelScope.launch { StartCountDownAction(countDownSeconds, this@ModeratorCountDownViewModel)() }
        }
    }

    override fun onTimerFinished() {
        when (GameEngine.gameModeratorType) {
            ModeratedByType.AI -> aiModeratorEvent.notifyUnit()
            else -> {
                // Non-AI moderation emits randomModeratorEvent only in round 1 with bad-guy
                // coordination off. For example, round 2, or round 1 with coordination on, emits
                // nothing.
                if (GameEngine.roundNo == 1 && !GameEngine.badBuyCoordinationOn) {
                    randomModeratorEvent.notifyUnit()
                }
            }
        }
    }
}
