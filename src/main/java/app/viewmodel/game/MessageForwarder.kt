/*
 * String callback that posts each message to the game code view model's messageEvent.
 */
package app.viewmodel.game

private class MessageForwarder(private val viewModel: GameCodeViewModel) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.messageEvent.post(message)
    }
}
