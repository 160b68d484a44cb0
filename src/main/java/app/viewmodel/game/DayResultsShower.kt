/*
 * Asks the server for the day results of GameEngine's current game, code and round. On success it
 * announces them only when apiCall is false; on failure it shows the server's error message.
 */
package app.viewmodel.game

import app.game.coroutines.showDayResults as ShowDayResultsContinuation
import networking.NetworkResult
import networking.safeApiCall
import com.altarel.life.apps.enums.WatchedResultType
import com.altarel.life.apps.modules.engine.GameEngine

internal suspend fun ModeratorViewModel.showDayResults(apiCall: Boolean) {
    with(GameEngine) {
        when (val response = safeApiCall {
            ShowDayResultsContinuation(gameId, gameCode, roundNo)
        }) {

            is NetworkResult.Success -> {
                if (!apiCall) {
                    announceResults(WatchedResultType.DAY_RESULT)
                }
            }

            is NetworkResult.Error -> showError(message = response.apiError.message)
        }
    }
}
