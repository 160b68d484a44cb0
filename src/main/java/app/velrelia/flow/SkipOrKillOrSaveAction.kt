/*
 * Sends a prebuilt witch choice request through safeApiCall and turns the result into view model
 * calls: finishInitialLoad on success, showError with the API error message on failure.
 */
package app.velrelia.flow

import com.altarel.life.apps.entity.request.WitchChoiceRequest
import app.game.coroutines.witchChoice
import networking.NetworkResult
import networking.safeApiCall

/**
 * <p>Executes WitchChoiceCoroutine with the pre-built request and handles
 * success/error.</p>
 *
 * @param request the pre-built WitchChoiceRequest
 */
internal class SkipOrKillOrSaveAction(
    private val request: WitchChoiceRequest,
    private val viewModel: VelreLiaActionViewModel,
) {

    suspend fun execute() {
        // The caller builds the request; this class only sends it, and both outcomes are handled
        // here.
        when (val result = safeApiCall { witchChoice(request) }) {
            is NetworkResult.Success -> {
                viewModel.finishInitialLoad()
            }
            is NetworkResult.Error -> {
                viewModel.showError(result.apiError.message)
            }
        }
    }
}
