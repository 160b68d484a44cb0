package app.viewmodel.game

import app.session.UserStore
import app.ui.ext.getOrNull
import kotlinx.coroutines.CoroutineScope
import networking.safeApiCall
import zd.getGameStats
import kotlin.coroutines.Continuation

/**
 * Start-up work of the game stats screen: fetches the user's stats (GET /api/v1/game_stats), keeps
 * them in the stored user and shows them again. A failed call leaves the stored stats on screen.
 */
class GameStatsInitJob(
    private val viewModel: GameStatsViewModel,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stats = safeApiCall { getGameStats() }.getOrNull()?.entity?.stats
        val user = UserStore.getUser()
        viewModel.hideLoading()
        if (stats == null || user == null) return
        user.werewolfGameStats = stats
        UserStore.saveUser(user)
        viewModel.setupUI()
    }
}
