/*
 * Builds a psycho kill record from the current round and the selected player, wraps it with the
 * current game's id and code, and posts it to the server. Success calls finishInitialLoad and
 * failure shows the API message. No loading indicator is shown. The private helpers at the end map
 * the argument names used here onto the real constructor parameters of the record and request
 * types.
 */
package app.velrelia.flow

import app.game.coroutines.GameApis
import com.altarel.life.apps.entity.psycho.PsychoKillingRecord
import com.altarel.life.apps.entity.request.PsychoKillingRequest
import com.altarel.life.apps.modules.engine.GameEngine
import app.velrelia.flow.VelreLiaActionViewModel
import networking.NetworkResult
import networking.safeApiCall

internal suspend fun VelreLiaActionViewModel.killVictimAsPsycho() {
    // With no selection or game, ids and names become empty strings instead of null.
    val record = PsychoKillingRecord(
        roundNo = GameEngine.roundNo,
        targetId = selectedPlayer?.player?.playerId.orEmpty(),
        targetName = selectedPlayer?.player?.playerName.orEmpty()
    )
    val request = PsychoKillingRequest(
        gameId = GameEngine.currentGame?.id.orEmpty(),
        gameCode = GameEngine.currentGame?.gameCode.orEmpty(),
        record = record
    )
    val result = safeApiCall {
        GameApis.killPsychoed(request)
    }
    when (result) {
        is NetworkResult.Success -> finishInitialLoad()
        is NetworkResult.Error -> showError(result.apiError.message)
    }
}

// The request types under the argument names used above.
private fun PsychoKillingRecord(roundNo: Int, targetId: String, targetName: String) =
    PsychoKillingRecord(round = roundNo, playerId = targetId, playerName = targetName)
private fun PsychoKillingRequest(gameId: String, gameCode: String, record: PsychoKillingRecord) =
    PsychoKillingRequest(gameId = gameId, gameCode = gameCode, psychoKillingRecord = record)
