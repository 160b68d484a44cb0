/*
 * Sends the moderator's pending action to the server and logs the returned data, or shows the
 * error message.
 */
package app.viewmodel.game

import app.game.coroutines.moderatorAction
import networking.NetworkResult
import networking.safeApiCall

internal suspend fun ModeratorViewModel.sendModeratorAction() {
    // The request is read once, so all four fields sent come from the same request object.
    val req = moderatorActionRequest
    when (val result = safeApiCall {
        moderatorAction(
            req.gameId,
            req.gameCode,
            req.round,
            req.action.flag
        )
    }) {
        is NetworkResult.Success -> {
            logActionSuccess(result.data)
        }
        is NetworkResult.Error -> {
            showError(message = result.apiError.message)
        }
    }
}
