/*
 * Sends the doctor's save of the selected player for the current round and game. It then finishes
 * the initial load on success or shows the API message on error. Unlike the mafia and werewolf
 * flows, it shows no loading indicator. The private helpers at the end translate the argument
 * names used here into the real constructor parameters of the record and request types.
 */
package app.velrelia.flow

import app.game.coroutines.GameApis
import com.altarel.life.apps.entity.doctor.DoctorSavingRecord
import com.altarel.life.apps.entity.request.DoctorSaveRequest
import com.altarel.life.apps.modules.engine.GameEngine
import app.velrelia.flow.VelreLiaActionViewModel
import networking.NetworkResult
import networking.safeApiCall

suspend fun VelreLiaActionViewModel.saveLife() {
    // doctorId is filled from GameEngine.userName and ends up stored as doctorName.
    val record = DoctorSavingRecord(
        roundNo = GameEngine.roundNo,
        doctorId = GameEngine.userName,
        targetId = selectedPlayer?.player?.playerId.orEmpty(),
        targetName = selectedPlayer?.player?.playerName.orEmpty()
    )
    val request = DoctorSaveRequest(
        gameId = GameEngine.currentGame?.id.orEmpty(),
        gameCode = GameEngine.currentGame?.gameCode.orEmpty(),
        record = record
    )

    val result = safeApiCall {
        GameApis.savePlayer(request)
    }
    when (result) {
        is NetworkResult.Success -> finishInitialLoad()
        is NetworkResult.Error -> showError(result.apiError.message)
    }
}

// The request types under the argument names used above.
private fun DoctorSavingRecord(roundNo: Int, doctorId: String, targetId: String, targetName: String) =
    DoctorSavingRecord(round = roundNo, doctorName = doctorId, savedPlayerId = targetId, savedPlayerName = targetName)
private fun DoctorSaveRequest(gameId: String, gameCode: String, record: DoctorSavingRecord) =
    DoctorSaveRequest(gameId = gameId, gameCode = gameCode, doctorSavingRecord = record)
