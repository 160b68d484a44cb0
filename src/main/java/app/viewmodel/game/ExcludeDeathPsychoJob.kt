/*
 * Asks the server to exclude the dead psycho from the game. On success it launches the
 * DelayedDeathPsychoExclusion step in viewModelScope; on failure it shows the error message.
 * excludeDeathPsychoJob forwards a request and view model to that extension.
 */
package app.viewmodel.game

import androidx.lifecycle.viewModelScope
import app.game.coroutines.excludeDeathPsycho
import networking.NetworkResult
import networking.safeApiCall
import com.altarel.life.apps.entity.request.SimpleQuitFromGameRequest
import kotlinx.coroutines.launch

internal suspend fun GameViewModel.excludeDeathPsychoFromGame(
    request: SimpleQuitFromGameRequest,
) {
    when (val response = safeApiCall { excludeDeathPsycho(request) }) {
        is NetworkResult.Success -> {
            // This is launched, not awaited, so excludeDeathPsychoFromGame returns without waiting
            // for the delayed step.
            viewModelScope.launch { DelayedDeathPsychoExclusion.run() }
        }

        is NetworkResult.Error -> {
            showError(message = response.apiError.message)
        }
    }
}

/** The form GameViewModel calls: excludes the dead psycho for that view model. */
internal suspend fun excludeDeathPsychoJob(request: SimpleQuitFromGameRequest, viewModel: GameViewModel) =
    viewModel.excludeDeathPsychoFromGame(request)
