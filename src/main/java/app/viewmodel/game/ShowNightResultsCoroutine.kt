package app.viewmodel.game

import app.game.coroutines.GameApis
import app.game.coroutines.ShowNightResultsContinuation
import com.altarel.life.apps.enums.WatchedResultType
import com.altarel.life.apps.modules.engine.GameEngine
import networking.NetworkResult
import networking.safeApiCall

internal object ShowNightResultsCoroutine {

    /**
     * Game id, code and round are read once, before the request, so later engine changes do not
     * affect this call.
     */
    suspend fun run(viewModel: ModeratorViewModel) {
        val gameApis = GameApis
        val gameId = GameEngine.gameId
        val gameCode = GameEngine.gameCode
        val round = GameEngine.roundNo

        val continuation = ShowNightResultsContinuation(gameId, gameCode, round, null)

        val result = safeApiCall(continuation)

        when (result) {
            is NetworkResult.Success -> {
                // Results are announced only after success and only while isBadGuyRecognize() is
                // false.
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
