package app.game.coroutines

import networking.toNetworkResult
import com.altarel.life.apps.entity.request.SimpleQuitFromGameRequest

/**
 * GameApiClients.useModeratorApi, read per call, chooses between moderatorApi and otherApi.
 */
internal suspend fun simpleLeaveFromGame(request: SimpleQuitFromGameRequest) = if (GameApiClients.useModeratorApi) {
    GameApiClients.moderatorApi.simpleLeaveFromGame(request)
} else {
    GameApiClients.otherApi.simpleLeaveFromGame(request)
}.toNetworkResult()
