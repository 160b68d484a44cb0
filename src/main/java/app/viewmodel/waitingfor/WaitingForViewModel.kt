/*
 * Supplies what a waiting screen shows: title, image, background and whether an image exists, all
 * taken from a WaitingForScreenType read from saved state. It also supplies the players who have
 * not voted, read from GameEngine at construction. findNotVotedPlayer looks a player up in that
 * list by playerId.
 */
package app.viewmodel.waitingfor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.savedstate.observeSavedState
import app.livedata.LiveEvent
import app.viewmodel.BaseGameViewModel
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.enums.WaitingForScreenType
import com.altarel.life.apps.modules.engine.GameEngine
import kotlinx.coroutines.launch

class WaitingForViewModel(private val savedStateHandle: SavedStateHandle) : BaseGameViewModel() {

    val titleResId = LiveEvent<Int>()
    val imageResId = LiveEvent<Int>()
    val hasImage = LiveEvent<Boolean>()
    val backgroundResId = LiveEvent<Int>()
    val playersNotVoted = LiveEvent<MutableList<Player>>()
    val statusMessage = LiveEvent<String>()
    private var screenType: WaitingForScreenType? = null


    init {
        savedStateHandle.observeSavedState("extra.waiting.for.screen.type") { _screenType: WaitingForScreenType ->
            this.screenType = _screenType
        }

        // Values are published only if screenType is already non-null when the coroutine runs.
        // Null resource ids leave their events unset, while hasImage is set whenever screenType
        // exists.
        viewModelScope.launch {
            screenType?.also { it ->
                it.titleResId?.also { titleResId.value = it }
                it.backgroundResId?.also { backgroundResId.value = it }
                it.imageResId?.also { imageResId.value = it }
                hasImage.value = it.imageResId != null
            }
        }

        playersNotVoted.value = GameEngine.getPlayersWhoHasNotVoted().toMutableList()
    }

    fun findNotVotedPlayer(player: Player): Player? {
        // Returns null when the list is unset or no entry has a matching playerId.
        return playersNotVoted.value?.find { it.playerId == player.playerId }
    }

}
