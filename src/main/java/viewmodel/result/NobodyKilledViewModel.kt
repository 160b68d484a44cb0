package viewmodel.result

import androidx.lifecycle.SavedStateHandle
import app.livedata.LiveEvent
import app.savedstate.observeSavedState
import app.ui.ext.notifyUnit
import app.viewmodel.BaseGameViewModel
import com.altarel.life.apps.enums.NobodyKilledScreenType

/**
 * "Nobody was killed": by the bad guys at night or by the villagers' vote, as the navigation
 * arguments say ("extra.nobody.killed.screen.type"). The screen's hint and picture come from that
 * type; when its countdown ends the matching event tells the screen to move the game on.
 */
class NobodyKilledViewModel(savedStateHandle: SavedStateHandle) : BaseGameViewModel() {

    val hintResId = LiveEvent<Int>()
    val imageResId = LiveEvent<Int>()
    val wolfKilledEvent = LiveEvent<Unit>()
    val villagerKilledEvent = LiveEvent<Unit>()

    private var screenType: NobodyKilledScreenType? = null

    init {
        savedStateHandle.observeSavedState<NobodyKilledScreenType>("extra.nobody.killed.screen.type") { screenType = it }
        screenType?.let {
            hintResId.value = it.hintResId
            imageResId.value = it.imageResId
        }
        setCountDown(RESULT_TIME_MS)
    }

    override fun onTimerFinished() {
        when (screenType) {
            NobodyKilledScreenType.BY_VILLAGERS -> villagerKilledEvent.notifyUnit()
            else -> wolfKilledEvent.notifyUnit()
        }
    }

    companion object {
        const val RESULT_TIME_MS = 5000L
    }
}
