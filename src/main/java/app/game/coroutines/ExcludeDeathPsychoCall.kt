package app.game.coroutines

import networking.toNetworkResult
import com.altarel.life.apps.entity.request.SimpleQuitFromGameRequest

/**
 * Takes the dead Psycho out of the game; GameApis.useModeratorApi picks the endpoint per call.
 */
internal suspend fun excludeDeathPsycho(request: SimpleQuitFromGameRequest) = if (GameApis.useModeratorApi) {
    GameApis.moderatorApi.excludeDeathPsycho(request)
} else {
    GameApis.basicApi.excludeDeathPsycho(request)
}.toNetworkResult()
