package app.viewmodel.game

/**
 * Lets runDelayedAction be passed where a () -> Unit is expected.
 */
private class GameViewModelRunnable(val viewModel: GameViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.runDelayedAction()
    }
}
