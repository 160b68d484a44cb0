/*
 * Fetches a game's player list from the server and stores it in GameEngine, then signals
 * restartEvent. playersDetailsFetcher is the form GameViewModel calls.
 */
package app.viewmodel.game

import app.game.coroutines.getPlayers
import app.ui.ext.notifyUnit
import networking.NetworkResult
import networking.safeApiCall
import com.altarel.life.apps.modules.engine.GameEngine

internal suspend fun GameViewModel.getPlayersDetails(gameId: String) {
    // GetPlayersCall returns the suspend lambda, and safeApiCall runs it and wraps the result.
    when (val response = safeApiCall(
        GetPlayersCall(gameId, null),
    )) {
        is NetworkResult.Success -> {
            hideLoading()
            response.data?.let {
                // If the response has no entities, the stored list is left as it was and no
                // restart is signalled.
                val list = it.entities ?: return@let
                GameEngine.updateJoinedPlayersList(playersDetails = list)
                // This fires only after GameEngine holds the new list.
                restartEvent.notifyUnit()
            }
        }

        is NetworkResult.Error -> showError(message = response.apiError.message)
    }
}

/** The form GameViewModel calls: fetches the game's players again. */
internal suspend fun playersDetailsFetcher(gameId: String, viewModel: GameViewModel) = viewModel.getPlayersDetails(gameId)

/** The players call, as this file builds it. */
private fun GetPlayersCall(gameId: String, @Suppress("UNUSED_PARAMETER") continuation: Any?) = suspend { getPlayers(gameId) }

