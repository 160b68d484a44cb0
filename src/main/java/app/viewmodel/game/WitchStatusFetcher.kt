/*
 * Fetches the witch status for GameEngine's current game and gives it back to GameEngine, or shows
 * the error message on failure.
 */
package app.viewmodel.game

import app.game.coroutines.witchStatus
import networking.NetworkResult
import networking.safeApiCall
import com.altarel.life.apps.modules.engine.GameEngine

internal suspend fun ModeratorViewModel.getWitchStatus() {
    when (val result = safeApiCall {
        witchStatus(GameEngine.gameId, GameEngine.gameCode)
    }) {
        is NetworkResult.Success -> {
            // A success without an entity changes nothing.
            result.data?.entity?.let { GameEngine.handleWitchStatus(it) }
        }

        is NetworkResult.Error -> showError(message = result.apiError.message)
    }
}
