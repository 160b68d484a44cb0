package viewmodel.result

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.livedata.LiveEvent
import app.viewmodel.BaseGameViewModel
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.entity.result.DayNightResultType
import com.altarel.life.apps.entity.result.GentlyMurdered
import com.altarel.life.apps.entity.result.RuthlesslyPsychoMurdered
import com.altarel.life.apps.enums.WatchedResultType
import com.altarel.life.apps.modules.engine.GameEngine
import extras.readExtra
import kotlinx.coroutines.launch

/**
 * Day, night and Psycho result screen: the result type comes from the navigation arguments,
 * SetupUiCoroutine turns it into screen state, and the end of the timer reports it as watched.
 */
class DayNightResultViewModel(savedStateHandle: SavedStateHandle) : BaseGameViewModel() {

    var dayNightResultType: DayNightResultType? = null

    val titleResId = LiveEvent<Int>()
    val hintResId = LiveEvent<Int>()
    val isTargetHidden = LiveEvent<Boolean>()
    val isPlayerFound = LiveEvent<Boolean>()
    val isIdentityHidden = LiveEvent<Boolean>()

    val identityPlayerResult = LiveEvent<Pair<Player?, Boolean>>()
    val identityPlayerName = LiveEvent<Pair<String, Int>>()
    val identityPlayerNameHint = LiveEvent<Pair<String, Int>>()

    val targetPlayerResult = LiveEvent<Pair<Player?, Boolean>>()
    val targetNameResult = LiveEvent<Pair<String, Int>>()
    val targetPlayerHint = LiveEvent<Pair<Player?, Boolean>>()
    val targetNameHint = LiveEvent<Pair<String, Int>>()

    val timerEvent = LiveEvent<Long>()
    val resultType = LiveEvent<WatchedResultType>()

    init {
        readExtra(savedStateHandle, "extra.day.night.result.type", SetResultTypeAction(this))
        viewModelScope.launch(block = SetupUiCoroutine(this))
        timerEvent.value = RESULT_TIME_MS
    }

    /**
     * Runs the action with the game player of that id; an unknown id runs nothing.
     */
    fun findPlayer(playerId: String, action: (Player) -> Unit) {
        GameEngine.getPlayerById(playerId)?.let(action)
    }

    override fun onTimerFinished() {
        resultType.value = when (dayNightResultType) {
            is GentlyMurdered -> WatchedResultType.DAY_RESULT
            is RuthlesslyPsychoMurdered -> WatchedResultType.PSYCHO_RESULT
            else -> WatchedResultType.NIGHT_RESULT
        }
    }

    companion object {
        private const val RESULT_TIME_MS = 5000L
    }
}
