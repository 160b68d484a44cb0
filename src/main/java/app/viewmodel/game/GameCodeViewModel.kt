/*
 * Holds the game code screen's view of the waiting players: it reads the game code, player list
 * and player-size value from GameEngine and publishes them through LiveEvent fields. The init
 * coroutine sets the code and size, then calls loadGamePlayers, which rebuilds players with the
 * current user first and publishes names and counts, then updatePlayerCountState, which derives
 * the two threshold flags. The flags read players, so loadGamePlayers must run before
 * updatePlayerCountState.
 */
package app.viewmodel.game

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.ext.notifyUnit
import app.viewmodel.BaseGameViewModel
import com.altarel.life.apps.entity.game.Game
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.modules.engine.GameEngine
import kotlinx.coroutines.launch
import app.livedata.LiveEvent
import logging.Logger
import app.savedstate.observeSavedState

class GameCodeViewModel(savedStateHandle: SavedStateHandle) : BaseGameViewModel() {

  val savedState = savedStateHandle

  val messageEvent: LiveEvent<String> = LiveEvent()
  val gameCode: LiveEvent<String?> = LiveEvent()
  /**
   * First is the number of players loaded, second is the engine's gamePlayersSize value.
   */
  val playerCounts: LiveEvent<Pair<Int, Int>> = LiveEvent()
  val playerCountLive: LiveEvent<Int> = LiveEvent()
  val playerCount: LiveEvent<Int> = LiveEvent()
  val tooFewPlayers: LiveEvent<Boolean> = LiveEvent()
  val enoughPlayers: LiveEvent<Boolean> = LiveEvent()
  val playerNames: LiveEvent<List<String?>> = LiveEvent()
  val refreshEvent: LiveEvent<Unit> = LiveEvent()

  /**
   * Rebuilt from GameEngine on every loadGamePlayers call; the names and count flags are read from
   * this list.
   */
  val players: MutableList<Player> = mutableListOf()

  init {
    savedStateHandle.observeSavedState<Game>("extra.game") { }
    viewModelScope.launch {
      gameCode.k(GameEngine.gameCode)
      playerCountLive.k(GameEngine.gamePlayersSize)
      loadGamePlayers()
      updatePlayerCountState()
    }

    refreshEvent.notifyUnit()
  }

  fun loadGamePlayers() {
    val gamePlayers = GameEngine.gamePlayers

    players.clear()

    // The current user is listed first, followed by the other players.
    gamePlayers.firstOrNull(predicate = ::isCurrentPlayer)?.let {
      players += it
    }

    gamePlayers.filterNot(predicate = ::isCurrentPlayer).forEach {
      players += it
    }

    val logMessage = "On Game Code screen, players = ${getPlayerNames()}"
    Logger.log("GameCodeViewModel", "${GameEngine.gameCode} | $logMessage")

    Log.e("TEST_ERROR_LOG", logMessage)

    playerNames.k(getPlayerNames())
    playerCounts.k(gamePlayers.size to GameEngine.gamePlayersSize)
    playerCount.k(gamePlayers.size)
  }

  /** The names the screen calls these by. */
  fun playerNames() = getPlayerNames()

  fun updatePlayersState() = updatePlayerCountState()

  fun isCurrentPlayer(player: Player): Boolean {
    return player.playerId == GameEngine.userId
  }

  fun getPlayerNames(): List<String?> {
    return players.map { player ->
      if (isCurrentPlayer(player)) "You" else player.playerName.orEmpty()
    }
  }

  fun updatePlayerCountState() {
    // The two flags are always opposites: one player gives true and false, two or more give false
    // and true.
    tooFewPlayers.k(players.size < 2)
    enoughPlayers.k(players.size >= 2)
  }

}

/** MutableLiveData.setValue, under the short name this file uses. */
private fun <T> LiveEvent<T>.k(value: T) {
  this.value = value
}
