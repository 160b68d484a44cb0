package app.velrelia.flow

import com.altarel.life.apps.entity.request.VillagersVotingRequest
import app.game.coroutines.villagersVoting
import networking.NetworkResult
import networking.safeApiCall
import app.ui.ext.notifyUnit

/**
 * <p>Vote during a tie: executes VillagersVotingCoroutine with the
 * pre-built request and handles success/error.</p>
 *
 * @param request the pre-built VillagersVotingRequest
 */
internal class VillagerTiedVoteAction(
    private val request: VillagersVotingRequest,
    private val viewModel: VelreLiaActionViewModel,
) {

    suspend fun execute() {
        // The request is sent exactly as it was built.
        when (val result = safeApiCall { villagersVoting(request) }) {
            is NetworkResult.Success -> {
                // After a tie vote, success fires the navigate event, whereas a normal vote fires
                // the confirm event.
                viewModel.navigateEventLiveData.notifyUnit()
            }
            is NetworkResult.Error -> {
                viewModel.showError(result.apiError.message)
            }
        }
    }
}
