/*
 * Holds the state of a game's details screen: the game restored from saved state, LiveData fields
 * for the view and one-shot LiveEvents for navigation and errors. On creation it connects Pusher
 * for the restored game, launches UI setup in viewModelScope and builds the join request from the
 * stored user. The join itself runs in joinGameCoroutine, an extension on this class that posts
 * its outcome to these events. leaveGame stops the engine and the Pusher connection.
 */
package app.viewmodel.game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.game.joinGameRole
import app.livedata.LiveEvent
import app.pusher.PusherEventHandler
import app.pusher2.PusherManager
import app.savedstate.observeSavedState
import app.session.UserStore
import app.ui.ext.notifyUnit
import json.JsonParser
import app.viewmodel.BaseViewModel
import com.altarel.life.apps.entity.character.Character
import com.altarel.life.apps.entity.game.Game
import com.altarel.life.apps.entity.request.JoinGameRequest
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.modules.engine.GameEngine
import kotlinx.coroutines.launch

class GameDetailsViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    /**
     * Null until the saved-state observer delivers a game under "extra.game"; the Pusher
     * connection and join request below read it once, right after the observer is registered.
     */
    @JvmField
    var game: Game? = null

    val messageText = MutableLiveData<String>()
    val messageResId = MutableLiveData<Int>()
    val subtitle = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val isHost = MutableLiveData<Boolean>()
    val isRoleChoiceAllowed = MutableLiveData<Boolean>()
    val isStarted = MutableLiveData<Boolean>()
    val characters = MutableLiveData<MutableList<Character>>()
    val isVoting = MutableLiveData<Boolean>()
    val playerCount = MutableLiveData<Int>()

    @JvmField
    val startGameEvent = LiveEvent<Unit>()
    val gameJoinedEvent = LiveEvent<Game>()
    @JvmField
    val leaveGameEvent = LiveEvent<Unit>()
    val closeEvent = LiveEvent<Unit>()
    @JvmField
    val refreshEvent = LiveEvent<Unit>()
    val errorResIdEvent = LiveEvent<Int>()
    val alertEvent = LiveEvent<Unit>()
    val finishEvent = LiveEvent<Unit>()
    /** Leaving the details screen goes back Home. */
    val navigateHomeEvent = finishEvent

    lateinit var joinGameRequest: JoinGameRequest

    init {
        savedStateHandle.observeSavedState("extra.game") { savedGame: Game -> game = savedGame }

        // Pusher is connected only when a game is already set here; the user name falls back to
        // empty when no stored user parses.
        game?.let { currentGame ->
            val pusherManager = PusherManager

            pusherManager.connect(
                currentGame.id,
                currentGame.gameCode,
                JsonParser().fromJson(
                    UserStore.preferences.getString("user", ""),
                    User::class.java
                )?.name.orEmpty(),
                PusherEventHandler()
            )
        }

        // Runs in viewModelScope, so the setup is cancelled when the view model is cleared.
        viewModelScope.launch { setupUiCoroutine(this@GameDetailsViewModel) }

        // With no game the code is empty and joinGameRole gets false, since role choice counts as
        // allowed only when the game says so.
        joinGameRequest = JoinGameRequest(
            game?.gameCode.orEmpty(),
            JsonParser().fromJson(
                UserStore.preferences.getString("user", ""),
                User::class.java
            )?.name.orEmpty(),
            JsonParser().fromJson(
                UserStore.preferences.getString("user", ""),
                User::class.java
            )?.avatarUrl.orEmpty(),
            joinGameRole(game?.isAllowRoleChoices == true)
        )
    }

    /** The join is under way: shows the loading state until the join call answers. */
    fun startJoining() = showLoading()

    /**
     * Fires finishEvent first, which is the same event as navigateHomeEvent, then stops the engine
     * and drops the Pusher connection.
     */
    fun leaveGame() {
        finishEvent.notifyUnit()
        GameEngine.stopEngine()
        PusherManager.disconnect()
    }
}
