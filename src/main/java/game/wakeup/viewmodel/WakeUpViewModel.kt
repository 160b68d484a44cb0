/*
 * Drives a role's wake-up screen. It reads the screen type, witch turn and forced-progress flag
 * from saved state, starts WakeUpStateCollector in viewModelScope, and picks a countdown length
 * from the screen type. When onTimerFinished runs, it emits the single LiveEvent matching that
 * screen type so the screen can open the role's action. The remaining LiveEvents expose display
 * values such as timer, round, progress and title to observers.
 */
package game.wakeup.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.livedata.LiveEvent
import app.savedstate.observeSavedState
import app.ui.ext.notifyUnit
import app.viewmodel.BaseGameViewModel
import app.viewmodel.StartCountDownAction
import vibration.VibrationHolder
import com.altarel.life.apps.entity.witch.WitchTurnWrapped
import com.altarel.life.apps.enums.WakeUpScreenType
import com.altarel.life.apps.modules.engine.GameEngine
import kotlinx.coroutines.launch
import logging.Logger

class WakeUpViewModel(private val savedStateHandle: SavedStateHandle) :
    BaseGameViewModel() {
    /**
     * Stays null until saved state supplies it. In that case the countdown falls back to 3000 ms,
     * and onTimerFinished returns without emitting anything.
     */
    @JvmField var wakeUpScreenType: WakeUpScreenType? = null
    /**
     * Sent by onTimerFinished only for the WITCH screen, and only when non-null.
     */
    var witchTurn: WitchTurnWrapped? = null
    var showProgressForced = false
    val timerSeconds = LiveEvent<Int>()
    val roundNumber = LiveEvent<Int>()
    val playerCount = LiveEvent<Int>()
    val messageText = LiveEvent<String>()
    val progressStep = LiveEvent<Int>()
    val progressTotal = LiveEvent<Int>()
    val progressValue = LiveEvent<Int>()
    val doctorAction = LiveEvent<Unit>()
    val seerAction = LiveEvent<Unit>()
    val detectiveAction = LiveEvent<Unit>()
    val witchTurnEvent = LiveEvent<WitchTurnWrapped>()
    val werewolfAction = LiveEvent<Unit>()
    val mafiaAction = LiveEvent<Unit>()
    @JvmField val psychoAction = LiveEvent<Unit>()
    val foolAction = LiveEvent<Unit>()
    val angelAction = LiveEvent<Unit>()
    val progressVisible = LiveEvent<Boolean>()
    val progressRange = LiveEvent<Pair<Int, Int>>()
    val progressPercent = LiveEvent<Int>()
    val titleResId = LiveEvent<Int>()
    val angelDied = LiveEvent<Unit>()

    init {
        LiveEvent<Boolean>()
        observeSavedState<WakeUpScreenType>(savedStateHandle, "extra.wake.up.screen.type") { wakeUpScreenType  = it }
        observeSavedState<WitchTurnWrapped>(savedStateHandle, "extra.witch.turn") { witchTurn = it }
        observeSavedState<Boolean>(savedStateHandle, "extra.show.progress.forced") { showProgressForced = it }
        viewModelScope.launch(block = WakeUpStateCollector(this))
        // Vibrates only on this user's turn, the same check that starts the countdown directly
        // below.
        if (GameEngine.isCurrentUserTurn) {
            VibrationHolder.vibrate()
        }
        val totalMilliseconds = when (wakeUpScreenType) {
            // For example, ALL_WEREWOLVES with isBadGuyRecognize true gets 7000 ms and otherwise
            // 5000 ms. FOOL gets 2000, ANGEL 5000, and any other type or null 3000.
            WakeUpScreenType.ALL_WEREWOLVES, WakeUpScreenType.ALL_MAFIAS -> if (GameEngine.isBadGuyRecognize) 7000L else 5000L
            WakeUpScreenType.FOOL -> 2000L
            WakeUpScreenType.ANGEL -> 5000L
            else -> 3000L
        }
        Logger.log(
            "WakeUpViewModel",
            "${GameEngine.gameCode} | " + "Setup count down timer fot $wakeUpScreenType Wake Up screen, timer = ${totalMilliseconds.toDouble()/1000}s, ${totalMilliseconds}ms"
        )
        when (wakeUpScreenType) {
            // PSYCHO starts no countdown here, and its onTimerFinished branch also emits nothing.
            WakeUpScreenType.PSYCHO -> Unit
            /**
             * Start the count down right away on the current player's turn
             * or when the progress is forced
             */
            else -> when {
                // Otherwise StartCountDownAction runs inside viewModelScope, so it is cancelled
                // when the view model is cleared.
                GameEngine.isCurrentUserTurn || showProgressForced -> setCountDown(totalMilliseconds)
                else -> viewModelScope.launch { StartCountDownAction(totalMilliseconds, this@WakeUpViewModel)() }
            }
        }
    }

    override fun onTimerFinished() {
        // Returns early without any event if no screen type was restored.
        when (wakeUpScreenType ?: return) {
            WakeUpScreenType.DOCTOR -> doctorAction.notifyUnit()
            WakeUpScreenType.SEER -> seerAction.notifyUnit()
            WakeUpScreenType.DETECTIVE -> detectiveAction.notifyUnit()
            WakeUpScreenType.WITCH -> witchTurn?.let { witchTurnEvent.send(it) }
            WakeUpScreenType.WEREWOLF, WakeUpScreenType.ALL_WEREWOLVES -> werewolfAction.notifyUnit()
            WakeUpScreenType.MAFIA, WakeUpScreenType.ALL_MAFIAS -> mafiaAction.notifyUnit()
            WakeUpScreenType.PRIEST -> Unit
            WakeUpScreenType.FOOL -> foolAction.notifyUnit()
            // The ANGEL screen reports angelDied; angelAction is not sent from here.
            WakeUpScreenType.ANGEL -> angelDied.notifyUnit()
            WakeUpScreenType.PSYCHO -> Unit
        }
    }
}
