/*
 * Waits a fixed three seconds, then asks the server to distribute roles for the game; only an
 * error result has an effect, shown through the view model.
 */
package app.viewmodel.game

import app.game.coroutines.distributeRolesCall
import networking.NetworkResult
import networking.safeApiCall
import kotlinx.coroutines.delay

suspend fun distributeRolesCoroutine(
    gameCode: String,
    roleName: String?,
    viewModel: GameLoadingViewModel
) {
    delay(3000)
    when (val result = safeApiCall { distributeRolesCall(gameCode, roleName) }) {
        is NetworkResult.Success -> {
        }

        is NetworkResult.Error -> {
            viewModel.showError(result.apiError.message)
        }

        else -> {
            // do nothing
        }
    }
}
