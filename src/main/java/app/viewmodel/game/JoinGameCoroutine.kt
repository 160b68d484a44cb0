/*
 * Sends a join request and turns the response into view model state: the stored coin total, the
 * engine start and a joined or error event.
 */
package app.viewmodel.game

import networking.NetworkResult
import networking.safeApiCall
import app.game.coroutines.joinGame
import json.JsonParser
import app.session.UserStore
import app.ui.ext.notifyUnit
import prefs.PreferencesUtil
import com.altarel.life.apps.entity.request.JoinGameRequest
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import app.api.error.ErrorType

internal suspend fun GameDetailsViewModel.joinGameCoroutine(request: JoinGameRequest) {
    when (val response = safeApiCall { joinGame(request) }) {
        is NetworkResult.Success -> {
            val data = response.data
            // Loading ends on any success, even when the body or its entity is null and no event
            // follows.
            hideLoading()
            data?.entity?.apply {
                // A coin total in the response overwrites the stored user's totalCoin, truncated
                // to Int, and raises alertEvent.
                this.totalCoin?.let {
                    PreferencesUtil.putObject(
                        JsonParser().fromJson(
                            UserStore.preferences.getString("user", ""),
                            User::class.java
                        )?.copy(totalCoin = it.toInt()),
                        UserStore.preferences.edit(),
                        "user"
                    )
                    alertEvent.notifyUnit()
                }
                // The engine starts with the joined game before the host check below.
                GameEngine.startEngine(this)
                // A game with no host among its players is reported as no longer valid instead of
                // joined.
                val hasHost = this.players.any(HostPlayerFilter())
                if (hasHost) {
                    gameJoinedEvent.post(this)
                } else if (!hasHost) {
                    errorResIdEvent.post(R.string.game_error_dialog_title_game_no_longer_valid)
                }
            }
        }
        is NetworkResult.Error -> {
            when (response.apiError.errorType) {
                // Validation and locked errors both mean the room is full; other types fall
                // through to handleError with the API message.
                ErrorType.VALIDATION_ERROR, ErrorType.LOCKED_ERROR -> {
                    errorResIdEvent.post(R.string.game_error_dialog_title_no_room_left)
                }
                ErrorType.NOT_FOUND -> {
                    errorResIdEvent.post(R.string.game_error_dialog_title_game_no_longer_valid)
                }
                else -> handleError(response.apiError.message)
            }
        }
    }
}
