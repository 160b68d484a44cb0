/*
 * Follows the mafia kill flow but calls the werewolf endpoint. The loader is shown first; on
 * success it is hidden, the shared werewolf-or-mafia screen is rebuilt and isInitial is cleared.
 * Errors show the API message.
 */
package app.velrelia.flow

import app.game.coroutines.GameApis
import com.altarel.life.apps.entity.request.WerewolfKillingRequest
import app.velrelia.flow.VelreLiaActionViewModel
import networking.NetworkResult
import networking.safeApiCall

internal suspend fun VelreLiaActionViewModel.killVictimAsWerewolf(
    request: WerewolfKillingRequest
) {
    showLoading()
    val result = safeApiCall {
        GameApis.werewolfKill(request)
    }
    if (result is NetworkResult.Success) {
        hideLoading()
        setupUIForWerewolfOrMafiaFlow()
        isInitial = false
    } else if (result is NetworkResult.Error) {
        showError(result.apiError.message)
    }
}
