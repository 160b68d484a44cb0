/*
 * Hosts a game through the API and, on success, sets up realtime play. The stored user's coin
 * total is first updated from the game; then the Pusher connection is opened and a presence
 * subscription is registered whose callback, StartEngineAction, starts the engine. An API error
 * goes to the view model's error handler instead.
 */
package app.viewmodel

import app.game.coroutines.hostGame
import networking.NetworkResult
import networking.safeApiCall
import app.pusher.PusherEventHandler
import app.pusher2.PusherManager
import prefs.PreferencesUtil
import app.session.UserStore
import app.ui.ext.notifyUnit
import json.JsonParser
import com.altarel.life.apps.entity.user.User

class HostGameAction(private val viewModel: BaseGameOptionsViewModel) {
    suspend fun run() {
        val request = viewModel.getHostGameRequest()
        when (val result = safeApiCall { hostGame(request) }) {
            is NetworkResult.Success -> {
                val entityResponse = result.data
                // A success without an entity does nothing further: no coin update and no
                // connection.
                val game = entityResponse?.entity
                game?.let {
                    // The stored user is rewritten, and refreshEvent fired so screens reload the
                    // balance, only when the server returns a coin total.
                    it.totalCoin?.let { coins ->
                        val user = JsonParser().fromJson(UserStore.preferences.getString("user", ""), User::class.java)
                        val updateUser = user?.copy(totalCoin = coins.toInt())
                        PreferencesUtil.putObject(updateUser, UserStore.preferences.edit(), "user")
                        viewModel.refreshEvent.notifyUnit()
                    }

                    PusherManager.connect(
                        it.id,
                        it.gameCode,
                        JsonParser().fromJson(UserStore.preferences.getString("user", ""), User::class.java)?.name
                            ?: "",
                        PusherEventHandler()
                    )
                    PusherManager.subscribePresence(
                        it.id,
                        StartEngineAction(viewModel, it)
                    )
                }
            }

            is NetworkResult.Error -> viewModel.handleError(result.apiError.message)
        }
    }
}
