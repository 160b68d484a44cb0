/*
 * Prepares the witch action screen from the view model's witchTurn. It builds the player list
 * around that turn's target, sets the title, ties both flags to whether skipping is allowed and
 * shows the skip header.
 */
package app.velrelia.flow

import com.altarel.life.apps.modules.engine.GameEngine
import kotlinx.coroutines.CoroutineScope
import com.altarel.life.apps.werewolf.R

/**
 * <p>If witchTurn is non-null, populates alivePlayersLiveData with non-quit
 * players (including target), excludes self unless witchTurn targets self, and shows
 * the skip header.</p>
 */
internal class WitchFlowSetup(
    private val viewModel: VelreLiaActionViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = execute()

    fun execute() {
        val witchTurn = viewModel.witchTurn
        // With no witchTurn nothing is set, and the LiveData keep their earlier values.
        if (witchTurn != null) {
            viewModel.alivePlayersLiveData.value = viewModel.buildPlayerList(witchTurn.targetId)
                .filterNot { it.player.isQuit }
                .let { players ->
                    if (viewModel.witchTurn?.targetId != GameEngine.userId) {
                        // The current user is dropped unless they are the witch's target; if
                        // targetId equals userId, the user stays in the list.
                        players.filterNot { it.player.playerId == GameEngine.userId }.toList()
                    } else {
                        players
                    }
                }
            viewModel.roleTitleLiveData.value = viewModel.screenType?.titleResId
            // A true isSkipAvailable sets both loading and enabled to true, and a false one sets
            // both to false.
            viewModel.isLoadingLiveData.value = witchTurn.isSkipAvailable
            viewModel.isEnabledLiveData.value = witchTurn.isSkipAvailable
            viewModel.showHeader(
                R.string.role_turn_action_skip,
                R.mipmap.img_main_violet_gradient_top,
                R.mipmap.img_main_violet_gradient_bottom,
            )
        }
    }
}
