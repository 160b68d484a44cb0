/*
 * Builds a priest holy water request from the current GameEngine game and round plus the view
 * model's selected player, then sends it through safeApiCall and reports the result back to the
 * view model. The two private functions at the bottom let execute build the request with its own
 * argument names and pass them on to the entity constructors.
 */
package app.velrelia.flow

import com.altarel.life.apps.entity.priest.PriestThrownRecord
import com.altarel.life.apps.entity.request.PriestThrowHolyWaterRequest
import com.altarel.life.apps.modules.engine.GameEngine
import app.game.coroutines.priestThrowHolyWater
import networking.NetworkResult
import networking.safeApiCall

/**
 * <ol>
 *   <li>Executes PriestThrowHolyWaterContinuation with a PriestThrownRecord
 *       built from GameEngine round + selectedPlayer info (empty when missing)</li>
 *   <li>On success: finishInitialLoad</li>
 *   <li>On error: showError</li>
 * </ol>
 */
internal class ThrowHolyWaterAction(
    private val viewModel: VelreLiaActionViewModel,
) {

    suspend fun execute() {
        // With no selected player, targetId and targetName become empty strings, and the request
        // is still sent.
        val request = PriestThrowHolyWaterRequest(
            gameId = GameEngine.gameId,
            gameCode = GameEngine.gameCode,
            record = PriestThrownRecord(
                roundNo = GameEngine.roundNo,
                targetId = viewModel.selectedPlayer?.player?.playerId.orEmpty(),
                targetName = viewModel.selectedPlayer?.player?.playerName.orEmpty(),
            ),
        )
        when (val result = safeApiCall { priestThrowHolyWater(request) }) {
            is NetworkResult.Success -> {
                viewModel.finishInitialLoad()
            }
            is NetworkResult.Error -> {
                viewModel.showError(result.apiError.message)
            }
        }
    }
}

// The request types under the argument names used above.
private fun PriestThrownRecord(roundNo: Int, targetId: String, targetName: String) =
    PriestThrownRecord(round = roundNo, playerId = targetId, playerName = targetName)
/**
 * Passes gameId and gameCode through unchanged and puts the record under priestThrownRecord.
 */
private fun PriestThrowHolyWaterRequest(gameId: String, gameCode: String, record: PriestThrownRecord) =
    PriestThrowHolyWaterRequest(gameId = gameId, gameCode = gameCode, priestThrownRecord = record)
