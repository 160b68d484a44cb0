package app.velrelia.flow

import com.altarel.life.apps.modules.engine.GameEngine
import kotlinx.coroutines.CoroutineScope
import com.altarel.life.apps.werewolf.R

/**
 * <p>Populates alivePlayersLiveData with non-quit players excluding the
 * current user, sets roleTitleLiveData from the screen type's titleResId,
 * and shows the investigate header.</p>
 */
internal class SeerFlowSetup(
    private val viewModel: VelreLiaActionViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = execute()

    fun execute() {
        // Same filtering as the kill flow: quit players and the current user are removed from the
        // target list.
        viewModel.alivePlayersLiveData.value = viewModel.buildPlayerList()
            .filterNot { it.player.isQuit }
            .filterNot { it.player.playerId == GameEngine.userId }
        viewModel.roleTitleLiveData.value = viewModel.screenType?.titleResId
        viewModel.isLoadingLiveData.value = false
        viewModel.isEnabledLiveData.value = false
        // Only the header text and the violet gradients differ from the kill setup.
        viewModel.showHeader(
            R.string.role_turn_action_investigate,
            R.mipmap.img_main_violet_gradient_top,
            R.mipmap.img_main_violet_gradient_bottom,
        )
    }
}
