/*
 * Prepares the priest's holy-water screen: it lists the built players except the current user,
 * sets the role title, turns off loading and the action, and shows the holy-water header on blue
 * gradients. A wrapper class lets the view model launch it as a coroutine block.
 */
package app.velrelia.flow

import com.altarel.life.apps.modules.engine.GameEngine
import app.velrelia.flow.VelreLiaActionViewModel
import kotlinx.coroutines.CoroutineScope
import com.altarel.life.apps.werewolf.R

internal fun VelreLiaActionViewModel.setupUIForPriestFlow() {
    // Unlike the doctor flow, players who quit stay in this list; only the current user is
    // removed.
    alivePlayersLiveData.value = buildPlayerList().filter { it.player.playerId != GameEngine.userId }
    roleTitleLiveData.value = screenType?.titleResId
    isLoadingLiveData.value = false
    isEnabledLiveData.value = false
    showHeader(
        R.string.role_turn_action_throw_holy_water,
        R.mipmap.img_blue_gradient_top,
        R.mipmap.img_blue_gradient_bottom
    )
}

/**
 * The same work as a coroutine block, as the view model launches it.
 */
internal class SetupUIForPriestFlowCoroutine(private val viewModel: VelreLiaActionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setupUIForPriestFlow()
}
