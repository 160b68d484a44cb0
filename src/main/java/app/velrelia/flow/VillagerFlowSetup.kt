/*
 * Fills the villager voting list. The screen type decides which players are candidates, and each
 * one is tagged with its current vote count from GameEngine. It then sets the title and flags and
 * shows the confirm header.
 */
package app.velrelia.flow

import com.altarel.life.apps.enums.VelreLiaActionScreenType
import com.altarel.life.apps.modules.engine.GameEngine
import kotlinx.coroutines.CoroutineScope
import com.altarel.life.apps.werewolf.R

/**
 * <p>Two sub-paths based on screenType:</p>
 * <ol>
 *   <li>REVOTE: only the players whose ids are firstPlayerId or secondPlayerId</li>
 *   <li>Normal: alive players excluding self</li>
 * </ol>
 * <p>In both cases every listed player gets its vote badge count, then the
 * confirm header is shown.</p>
 */
internal class VillagerFlowSetup(
    private val viewModel: VelreLiaActionViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = execute()

    fun execute() {
        val list = viewModel.alivePlayersLiveData
        // Only VILLAGER_TIED takes the restricted branch; any other screen type, including null,
        // takes the normal one.
        val isRevote = viewModel.screenType == VelreLiaActionScreenType.VILLAGER_TIED
        list.value = if (isRevote) {
            // This branch does not remove quit players or the current user; a player stays
            // whenever its id equals firstPlayerId or secondPlayerId.
            viewModel.buildPlayerList()
                .filter {
                    it.player.playerId == viewModel.firstPlayerId ||
                        it.player.playerId == viewModel.secondPlayerId
                }
                .map { wrapped ->
                    val voteCount = GameEngine.getVoteCountForPlayer(wrapped.player.playerId)
                    // apply changes each wrapped item in place and returns it, so map yields the
                    // same objects. A count of 0 hides the badge, while a count of 3 shows it with
                    // 3.
                    wrapped.apply {
                        isBadgeVisible = voteCount != 0
                        countOfPlayerSelection = voteCount
                    }
                }
        } else {
            viewModel.buildPlayerList()
                .filterNot { it.player.isQuit }.filterNot { it.player.playerId == GameEngine.userId }
                .map { wrapped ->
                    val voteCount = GameEngine.getVoteCountForPlayer(wrapped.player.playerId)
                    wrapped.apply {
                        isBadgeVisible = voteCount != 0
                        countOfPlayerSelection = voteCount
                    }
                }
        }
        viewModel.roleTitleLiveData.value = viewModel.screenType?.titleResId
        viewModel.isLoadingLiveData.value = false
        // Both flags start false in either branch.
        viewModel.isEnabledLiveData.value = false
        viewModel.showHeader(
            R.string.role_turn_action_confirm,
            R.mipmap.img_main_red_gradient_top,
            R.mipmap.img_main_red_gradient_bottom,
        )
    }
}
