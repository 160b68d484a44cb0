/*
 * Starts joining the game in the view model's scope, but only when a join request exists;
 * otherwise invoking does nothing.
 */
package app.viewmodel.game

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class JoinGameAction(
    private val viewModel: GameDetailsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.joinGameRequest?.let { joinGameRequest ->
            viewModel.viewModelScope.launch {
                viewModel.joinGameCoroutine(joinGameRequest)
            }
        }
    }

}
