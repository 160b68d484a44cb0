package app.velrelia.flow

import com.altarel.life.apps.modules.engine.GameEngine
import kotlinx.coroutines.CoroutineScope
import com.altarel.life.apps.werewolf.R

/**
 * <p>Populates alivePlayersLiveData with non-quit players excluding the
 * current user, sets roleTitleLiveData from the screen type's titleResId,
 * and shows the kill header.</p>
 */
internal class PsychoFlowSetup(
    private val viewModel: VelreLiaActionViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = execute()

    fun execute() {
        // Quit players and the current user are dropped, so neither appears as a kill target.
        viewModel.alivePlayersLiveData.value = viewModel.buildPlayerList()
            .filterNot { it.player.isQuit }
            .filterNot { it.player.playerId == GameEngine.userId }
        viewModel.roleTitleLiveData.value = viewModel.screenType?.titleResId
        viewModel.isLoadingLiveData.value = false
        // The action starts disabled every time this setup runs, and loading is cleared.
        viewModel.isEnabledLiveData.value = false
        viewModel.showHeader(
            R.string.role_turn_action_kill,
            R.mipmap.img_main_red_gradient_top,
            R.mipmap.img_main_red_gradient_bottom,
        )
    }
}
