/*
 * Prepares the doctor's save screen: it lists the built players minus those who quit, sets the
 * role title, clears loading, disables the action and shows the save-life header on green
 * gradients. A wrapper class exposes the same setup as a launchable coroutine block.
 */
package app.velrelia.flow

import app.velrelia.flow.VelreLiaActionViewModel
import kotlinx.coroutines.CoroutineScope
import com.altarel.life.apps.werewolf.R

internal fun VelreLiaActionViewModel.setupUIForDoctorFlow() {
    alivePlayersLiveData.value = buildPlayerList().filterNot { it.player.isQuit }
    roleTitleLiveData.value = screenType?.titleResId
    isLoadingLiveData.value = false
    isEnabledLiveData.value = false
    showHeader(
        R.string.role_turn_action_save_life,
        R.mipmap.img_main_green_gradient_top,
        R.mipmap.img_main_green_gradient_bottom
    )
}

/**
 * The same work as a coroutine block, as the view model launches it.
 */
internal class SetupUIForDoctorFlowCoroutine(private val viewModel: VelreLiaActionViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; it only satisfies the function type.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setupUIForDoctorFlow()
}
