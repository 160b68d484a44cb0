/*
 * Starts voting on the server for the engine's current game and round and passes the outcome to
 * the moderator view model, logging the returned data on success and showing the message on error.
 */
package app.viewmodel.game

import app.game.coroutines.GameApis
import app.game.coroutines.startVoting
import com.altarel.life.apps.modules.engine.GameEngine
import networking.NetworkResult
import networking.safeApiCall

internal object StartVotingCoroutine {

    suspend operator fun invoke(viewModel: ModeratorViewModel) {
        val gameApis = GameApis
        val gameId = GameEngine.gameId
        val gameCode = GameEngine.gameCode
        val round = GameEngine.roundNo

        val result = safeApiCall { startVoting(gameId, gameCode, round) }

        when (result) {
            is NetworkResult.Success -> viewModel.logActionSuccess(result.data)
            is NetworkResult.Error -> viewModel.showError(result.apiError.message)
        }
    }

}
