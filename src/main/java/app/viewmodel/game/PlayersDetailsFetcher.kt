package app.viewmodel.game

import app.game.coroutines.getPlayers
import app.ui.ext.notifyUnit
import networking.NetworkResult
import networking.safeApiCall
import com.altarel.life.apps.modules.engine.GameEngine

internal suspend fun playersDetailsFetcher(gameId: String, viewModel: GameViewModel) = with(viewModel) {
    when (val response = safeApiCall {
        getPlayers(gameId)
    }) {
        is NetworkResult.Success -> {
            hideLoading()
            // A response without data or entities leaves GameEngine unchanged and fires no
            // restart.
            response.data?.let {
                val list = it.entities
                GameEngine.updateJoinedPlayersList(playersDetails = list)
                // Fired only after GameEngine holds the new list, so observers read the updated
                // players.
                restartEvent.notifyUnit()
            }
        }

        is NetworkResult.Error -> showError(message = response.apiError.message)
    }
}
