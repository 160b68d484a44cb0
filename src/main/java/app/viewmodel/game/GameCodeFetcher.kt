/*
 * Checks an entered game code with the server: a match posts the Game, and an unknown code posts
 * the error flag and status.
 */
package app.viewmodel.game

import app.game.coroutines.verifyCode
import app.gamecode.ui.EntryState
import networking.NetworkResult
import networking.safeApiCall

internal suspend fun EnterGameCodeViewModel.fetchGame(code: String) {
    when (val resp =
        safeApiCall { verifyCode(code) }) {
        is NetworkResult.Success -> {
            hideLoading()
            resp.data?.entity?.let {
                game.postValue(it)
            }
        }

        is NetworkResult.Error -> {
            hideLoading()
            // Besides hiding the spinner, true here is the flag that clearError resets.
            loading.postValue(true)
            status.postValue(EntryState.ERROR)
        }
    }
}
