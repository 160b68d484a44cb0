package app.viewmodel.game

import app.game.coroutines.nightCalculation
import networking.NetworkResult
import networking.safeApiCall

internal object NightCalculationCoroutine {

    /**
     * Asks the server to work out the night from the moderator's night calculation request, whose
     * round the view model has just refreshed. Success logs the returned data.
     */
    suspend operator fun invoke(viewModel: ModeratorViewModel) {
        when (val result = safeApiCall { nightCalculation(viewModel.nightCalculationRequest) }) {
            is NetworkResult.Success -> viewModel.logActionSuccess(result.data)
            is NetworkResult.Error -> viewModel.showError(result.apiError.message)
        }
    }
}
