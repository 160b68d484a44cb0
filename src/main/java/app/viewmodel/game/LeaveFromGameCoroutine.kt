package app.viewmodel.game

import app.game.coroutines.GameApiClients
import app.game.coroutines.leaveFromGame
import app.ui.ext.notifyUnit
import com.altarel.life.apps.entity.request.LeaveFromGameRequest
import com.altarel.life.apps.modules.engine.GameEngine
import networking.NetworkResult
import networking.safeApiCall

internal object LeaveFromGameCoroutine {

    suspend fun run(viewModel: GameViewModel) {
        val gameId = GameEngine.gameId
        val gameCode = GameEngine.gameCode
        val userName = GameEngine.userName
        val userPhoto = GameEngine.userPhoto

        // Arguments go in as id, code, photo, then name, with photo before name.
        val request = LeaveFromGameRequest(
            gameId,
            gameCode,
            userPhoto,
            userName
        )

        val gameApiClients = GameApiClients


        val continuation = LeaveFromGameContinuation(request, null)

        val result = safeApiCall(continuation)

        // On success the quit is logged before goHomeEvent is notified. On error neither
        // happens and only the message is shown.
        when (result) {
            is NetworkResult.Success -> {
                viewModel.logUserQuit()
                viewModel.goHomeEvent.notifyUnit()
            }

            is NetworkResult.Error -> {
                viewModel.showError(result.apiError.message)
            }
        }
    }

}

/** The leave call, as this file builds it. */
private fun LeaveFromGameContinuation(request: LeaveFromGameRequest, @Suppress("UNUSED_PARAMETER") continuation: Any?) =
    suspend { leaveFromGame(request) }

