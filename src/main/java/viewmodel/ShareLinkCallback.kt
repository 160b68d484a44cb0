package viewmodel

import app.viewmodel.game.GameCodeViewModel

/**
 * The short link to the game was made: the lobby shares it (its messageEvent opens the share sheet).
 */
class ShareLinkCallback(private val viewModel: GameCodeViewModel) : (String) -> Unit {
    override fun invoke(shortLink: String) {
        viewModel.messageEvent.postValue(shortLink)
    }
}
