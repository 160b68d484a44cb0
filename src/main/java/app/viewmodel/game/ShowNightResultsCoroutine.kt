/*
 * Asks the server to show the night results for the engine's current game and round. On success
 * the moderator view model announces them only when the engine's isBadGuyRecognize check is false;
 * on error only the error message is shown.
 */
package app.viewmodel.game

import app.game.coroutines.GameApis
import app.viewmodel.game.isBadGuyRecognize
import app.game.coroutines.showNightResults
import com.altarel.life.apps.enums.WatchedResultType
import com.altarel.life.apps.modules.engine.GameEngine
import networking.NetworkResult
import networking.safeApiCall

internal object ShowNightResultsCoroutine {

    suspend operator fun invoke(viewModel: ModeratorViewModel) {
        val gameApis = GameApis
        val gameId = GameEngine.gameId
        val gameCode = GameEngine.gameCode
        val round = GameEngine.roundNo

        val result = safeApiCall { showNightResults(gameId, gameCode, round) }

        when (result) {
            is NetworkResult.Success -> {
                // When the check is true, a successful call ends here with no announcement.
                if (!GameEngine.isBadGuyRecognize()) {
                    viewModel.announceResults(WatchedResultType.NIGHT_RESULT)
                }
            }
            is NetworkResult.Error -> {
                viewModel.showError(result.apiError.message)
            }
        }
    }

}
