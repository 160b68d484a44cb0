package app.viewmodel.vote

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import networking.NetworkResult
import networking.safeApiCall
import app.game.coroutines.priestAction
import com.altarel.life.apps.modules.engine.GameEngine

/** Sends the priest's holy water throw and shows the error message if the call fails. */
internal class OnThrowHolyWaterClickRoutine(
  private val viewModel: ReadyToVoteViewModel
) {

  /** Runs the routine on the view model's scope (the binding's click). */
  fun launch() = viewModel.viewModelScope.launch { run() }

  suspend fun run() {
    val game = GameEngine
    val gameId = game.gameId
    val gameCode = game.gameCode
    // gameId and gameCode are read from the engine before the call starts.
    val result = safeApiCall { priestAction(gameId, gameCode) }
    // Success needs no handling; only a failure is surfaced, as the ApiError message.
    when (result) {
      is NetworkResult.Success -> {
      }
      is NetworkResult.Error -> viewModel.showError(result.apiError.message)
    }
  }
}
