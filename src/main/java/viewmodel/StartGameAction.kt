package viewmodel

import app.viewmodel.game.HostGameViewModel
import app.viewmodel.game.WolfCoordinationUpdate

/**
 * Run when the host starts the game, before the host call: the request's werewolf coordination is
 * brought in line with the player count and moderator it ends up with.
 */
class StartGameAction(private val viewModel: HostGameViewModel) : () -> Unit {
    override fun invoke() = WolfCoordinationUpdate(viewModel).invoke()
}
