package app.game.coroutines

import networking.toNetworkResult
import com.altarel.life.apps.entity.request.RoleQuitFromGameRequest

/**
 * GameApiClients.useModeratorApi, read per call, chooses between moderatorApi and otherApi.
 */
internal suspend fun hunterLeaveFromGame(request: RoleQuitFromGameRequest) = if (GameApiClients.useModeratorApi) {
    GameApiClients.moderatorApi.hunterLeaveFromGame(request)
} else {
    GameApiClients.otherApi.hunterLeaveFromGame(request)
}.toNetworkResult()
