/*
 * Sends a prebuilt villagers voting request through safeApiCall. On success it fires
 * confirmEventLiveData; on error it shows the API error message through the view model.
 */
package app.velrelia.flow

import com.altarel.life.apps.entity.request.VillagersVotingRequest
import app.game.coroutines.villagersVoting
import networking.NetworkResult
import networking.safeApiCall
import app.ui.ext.notifyUnit

/**
 * <p>Executes VillagersVotingCoroutine with the pre-built request and handles
 * success/error.</p>
 *
 * @param request the pre-built VillagersVotingRequest
 */
internal class VillagerVoteAction(
    private val request: VillagersVotingRequest,
    private val viewModel: VelreLiaActionViewModel,
) {

    suspend fun execute() {
        when (val result = safeApiCall { villagersVoting(request) }) {
            is NetworkResult.Success -> {
                // Success here signals confirmation, whereas the tied-vote action fires
                // navigateEventLiveData.
                viewModel.confirmEventLiveData.notifyUnit()
            }
            is NetworkResult.Error -> {
                viewModel.showError(result.apiError.message)
            }
        }
    }
}
