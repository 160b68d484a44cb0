package app.velrelia.flow

import app.game.coroutines.psychoKilling
import com.altarel.life.apps.entity.psycho.PsychoKillingRecord
import com.altarel.life.apps.entity.request.PsychoKillingRequest
import com.altarel.life.apps.modules.engine.GameEngine
import app.velrelia.flow.VelreLiaActionViewModel
import networking.NetworkResult
import networking.safeApiCall

/**
 * Builds its own request from the current game, round and selection; missing values become empty
 * strings.
 */
internal suspend fun VelreLiaActionViewModel.killVictimAsPsycho() {
    val record = PsychoKillingRecord(
        round = GameEngine.roundNo,
        playerId = selectedPlayer?.player?.playerId.orEmpty(),
        playerName = selectedPlayer?.player?.playerName.orEmpty()
    )
    val request = PsychoKillingRequest(
        gameId = GameEngine.currentGame?.id.orEmpty(),
        gameCode = GameEngine.currentGame?.gameCode.orEmpty(),
        psychoKillingRecord = record
    )
    val result = safeApiCall {
        psychoKilling(request)
    }
    // Success finishes the initial load, and an error shows its message. This path never calls
    // showLoading.
    when (result) {
        is NetworkResult.Success -> finishInitialLoad()
        is NetworkResult.Error -> showError(result.apiError.message)
    }
}
