/*
 * Turns the two player ids from saved state into display names and posts them, along with whether
 * the game is AI moderated for a living user. Saved-state observers copy the ids into fields
 * during init, and a coroutine then reads those fields. The names it posts therefore depend on
 * what the fields hold when the coroutine runs.
 */
package app.viewmodel.vote

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.modules.engine.GameEngine
import app.livedata.LiveEvent
import app.savedstate.observeSavedState
import app.viewmodel.BaseGameViewModel
import kotlinx.coroutines.launch

class TiedVotesViewModel(
  private val state: SavedStateHandle
) : BaseGameViewModel() {
  val aiModerated = LiveEvent<Boolean>()
  val playerNames = LiveEvent<Pair<String, String>>()
  @JvmField var firstPlayerId: String? = null
  @JvmField var secondPlayerId: String? = null
  @JvmField val tiedPlayers = LiveEvent<Pair<String, String>>()

  init {
    state.observeSavedState<String>("extra.player.id.first") { firstPlayerId = it }
    state.observeSavedState<String>("extra.player.id.second") { secondPlayerId = it }

    viewModelScope.launch {
      val engine = GameEngine
      aiModerated.postValue(!engine.isUserDead && engine.gameModeratorType == ModeratedByType.AI)
      // A null id or an unknown player becomes an empty string, so with only the first id set and
      // resolving to "Ann", playerNames receives ("Ann", "").
      val first = firstPlayerId?.let { playerNameById(it) }.orEmpty()
      val second = secondPlayerId?.let { playerNameById(it) }.orEmpty()
      playerNames.postValue(first to second)
    }
  }

  /**
   * Returns an empty string when the engine finds no player for the id.
   */
  fun playerNameById(playerId: String): String {
    val engine = GameEngine
    val player = engine.getPlayerById(playerId)
    return player?.playerName.orEmpty()
  }
}
