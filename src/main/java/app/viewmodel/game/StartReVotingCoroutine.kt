/*
 * Starts a re-vote on the server for the engine's current game and round, then reports back to the
 * moderator view model: the returned data is logged as an action success, or the error message is
 * shown.
 */
package app.viewmodel.game

import app.game.coroutines.GameApis
import app.game.coroutines.startReVoting
import com.altarel.life.apps.modules.engine.GameEngine
import networking.NetworkResult
import networking.safeApiCall

internal object StartReVotingCoroutine {

    suspend operator fun invoke(viewModel: ModeratorViewModel) {
        val gameApis = GameApis
        val gameId = GameEngine.gameId
        val gameCode = GameEngine.gameCode
        val round = GameEngine.roundNo

        val result = safeApiCall { startReVoting(gameId, gameCode, round) }

        when (result) {
            is NetworkResult.Success -> viewModel.logActionSuccess(result.data)
            is NetworkResult.Error -> viewModel.showError(result.apiError.message)
        }
    }

}
