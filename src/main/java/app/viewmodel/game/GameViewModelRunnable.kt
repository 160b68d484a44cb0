/*
 * No-argument callback that runs the game view model's delayed action when invoked.
 */
package app.viewmodel.game

class GameViewModelRunnable(val viewModel: GameViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.runDelayedAction()
    }
}
