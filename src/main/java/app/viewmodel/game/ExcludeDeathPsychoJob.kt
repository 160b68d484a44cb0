package app.viewmodel.game

import androidx.lifecycle.viewModelScope
import app.game.coroutines.ExcludeDeathPsychoCall
import networking.NetworkResult
import networking.safeApiCall
import com.altarel.life.apps.entity.request.SimpleQuitFromGameRequest
import kotlinx.coroutines.launch

internal suspend fun GameViewModel.excludeDeathPsychoFromGame(
    request: SimpleQuitFromGameRequest,
) {
    when (val response = safeApiCall(ExcludeDeathPsychoCall(request, null))) {
        is NetworkResult.Success -> {
            // The follow-up runs in its own viewModelScope coroutine, so this returns without
            // waiting. Clearing the view model cancels it.
            viewModelScope.launch(block = DelayedDeathPsychoExclusion(null))
        }

        is NetworkResult.Error -> {
            showError(message = response.apiError.message)
        }
    }
}
