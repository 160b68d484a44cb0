/*
 * Sends the mafia kill request behind a loading indicator. On success it hides the loader,
 * rebuilds the werewolf-or-mafia screen and clears isInitial; on error it shows the API message
 * instead.
 */
package app.velrelia.flow

import app.game.coroutines.GameApis
import com.altarel.life.apps.entity.request.MafiaKillingRequest
import app.velrelia.flow.VelreLiaActionViewModel
import networking.NetworkResult
import networking.safeApiCall

internal suspend fun VelreLiaActionViewModel.killVictimAsMafia(
    request: MafiaKillingRequest
) {
    showLoading()
    val result = safeApiCall {
        GameApis.mafiaKill(request)
    }
    if (result is NetworkResult.Success) {
        hideLoading()
        setupUIForWerewolfOrMafiaFlow()
        isInitial = false
    } else if (result is NetworkResult.Error) {
        showError(result.apiError.message)
    }
}
