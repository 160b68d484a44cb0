/*
 * Holds the state of the game-code entry screen. The code saved under "extra.game.code" is read at
 * construction and copied into codeText. fetchGame posts the checked Game, or an error status, to
 * the LiveEvents here. setupUI starts the delayed count-down only when no saved code is present.
 */
package app.viewmodel.game

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.livedata.LiveEvent
import app.gamecode.ui.EntryState
import app.savedstate.observeSavedState as observe
import app.viewmodel.BaseViewModel
import com.altarel.life.apps.entity.game.Game
import kotlinx.coroutines.launch

class EnterGameCodeViewModel(private val savedState: SavedStateHandle) : BaseViewModel() {
    var gameCode: String? = null
    val loading = LiveEvent<Boolean>()
    val codeText = LiveEvent<String>()
    val status = LiveEvent<EntryState>()
    val game = LiveEvent<Game>()
    val closeEvent = LiveEvent<Unit>()
    val showKeyboardEvent = LiveEvent<Unit>()
    val hideKeyboardEvent = LiveEvent<Unit>()

    init {
        // gameCode must be set before the next line and before setupUI runs, since both read it.
        savedState.observe<String>("extra.game.code") { gameCode = it }
        gameCode?.let { codeText.postValue(it) }
        viewModelScope.launch {
            setupUI()
        }
    }

    /** Hides the unknown-code message of the last code checked. */
    fun clearError() {
        // fetchGame posts true to loading on a failed check, so setting it back to false is what
        // hides the message.
        loading.value = false
    }
}
