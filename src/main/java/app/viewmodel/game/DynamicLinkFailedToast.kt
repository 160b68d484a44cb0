/*
 * No-argument callback that shows the dynamic-link creation failure toast through the game code
 * view model.
 */
package app.viewmodel.game

import com.altarel.life.apps.werewolf.R

class DynamicLinkFailedToast(private val viewModel: GameCodeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showToast(R.string.toast_create_dynamic_link_failed)
    }
}
