/*
 * Reports the seer investigation to the server when its timer ends, using the current game, round
 * and selected player, and shows the API error message if the call fails. The class at the end
 * wraps the same call so the view model can launch it as a coroutine block.
 */
package app.velrelia.flow

import app.game.coroutines.GameApis
import com.altarel.life.apps.modules.engine.GameEngine
import app.velrelia.flow.VelreLiaActionViewModel
import kotlinx.coroutines.CoroutineScope
import networking.NetworkResult
import networking.safeApiCall

suspend fun VelreLiaActionViewModel.handleSeerInvestigateTimeEnded() {
    val gameId = GameEngine.currentGame?.id.orEmpty()
    val gameCode = GameEngine.currentGame?.gameCode.orEmpty()
    val roundNo = GameEngine.roundNo
    // With no game or selection, each id falls back to an empty string rather than null.
    val seerId = selectedPlayer?.player?.playerId.orEmpty()
    val result = safeApiCall {
        GameApis.seerInvestigate(
            gameId = gameId,
            gameCode = gameCode,
            roundNo = roundNo,
            seerId = seerId
        )
    }
    // A successful result is ignored; only errors reach the user.
    if (result is NetworkResult.Error) {
        showError(result.apiError.message)
    }
}

/**
 * The same work as a coroutine block, as the view model launches it.
 */
internal class HandleSeerInvestigateTimeEndedCoroutine(private val viewModel: VelreLiaActionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.handleSeerInvestigateTimeEnded()
}
