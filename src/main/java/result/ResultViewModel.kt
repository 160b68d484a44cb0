package result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.livedata.LiveEvent
import app.savedstate.observeSavedState
import app.viewmodel.BaseViewModel
import com.altarel.life.apps.enums.GameWinnerType
import com.altarel.life.apps.werewolf.R

/**
 * The end of the game: the winner comes from the navigation arguments ("extra.game.winner.type")
 * and is shown with its colours; the two buttons ask to see every player's role or to go home.
 */
class ResultViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    val confettiColors = LiveEvent<List<Int>>()
    val winnerTextRes = MutableLiveData<Int>()
    val cupBackgroundRes = MutableLiveData<Int>()
    val backgroundImageRes = MutableLiveData<Int>()
    val winResultWatchedEvent = LiveEvent<Unit>()

    /** "Player roles" (the binding's back button). */
    @JvmField val playerRolesEvent = LiveEvent<Unit>()
    @JvmField val backEvent = playerRolesEvent

    /** "Go home" (the binding's close button). */
    @JvmField val goHomeEvent = LiveEvent<Unit>()
    @JvmField val closeEvent = goHomeEvent

    init {
        var winner = GameWinnerType.NONE
        savedStateHandle.observeSavedState<GameWinnerType>("extra.game.winner.type") { winner = it }
        winnerTextRes.value = winner.nameResId
        cupBackgroundRes.value =
            if (winner.isBadGuy) R.mipmap.img_main_red_gradient_bottom else R.mipmap.img_main_green_gradient_bottom
        backgroundImageRes.value = R.mipmap.img_village_background
        // The win screen is up: the engine is told the result was watched.
        winResultWatchedEvent.value = Unit
    }
}
