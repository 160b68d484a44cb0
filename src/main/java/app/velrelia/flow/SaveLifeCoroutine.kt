package app.velrelia.flow

import app.game.coroutines.doctorSave
import com.altarel.life.apps.entity.doctor.DoctorSavingRecord
import com.altarel.life.apps.entity.request.DoctorSaveRequest
import com.altarel.life.apps.modules.engine.GameEngine
import app.velrelia.flow.VelreLiaActionViewModel
import networking.NetworkResult
import networking.safeApiCall

suspend fun VelreLiaActionViewModel.saveLife() {
    // doctorId is taken from userName, and an empty target means no player was selected.
    val record = DoctorSavingRecord(
        round = GameEngine.roundNo,
        doctorName = GameEngine.userName,
        savedPlayerId = selectedPlayer?.player?.playerId.orEmpty(),
        savedPlayerName = selectedPlayer?.player?.playerName.orEmpty()
    )
    // A missing current game sends empty gameId and gameCode instead of stopping.
    val request = DoctorSaveRequest(
        gameId = GameEngine.currentGame?.id.orEmpty(),
        gameCode = GameEngine.currentGame?.gameCode.orEmpty(),
        doctorSavingRecord = record
    )

    val result = safeApiCall {
        doctorSave(request)
    }
    // Success finishes the initial load, and an error shows its message.
    when (result) {
        is NetworkResult.Success -> finishInitialLoad()
        is NetworkResult.Error -> showError(result.apiError.message)
    }
}
