package app.game.coroutines

import networking.NetworkResult
import networking.toNetworkResult
import com.altarel.life.apps.entity.request.RoleQuitFromGameRequest

/**
 * GameApiClients.useModeratorApi is read on every call, so changing it redirects the next request.
 */
suspend fun witchLeaveFromGame(request: RoleQuitFromGameRequest): NetworkResult<Any?> {
    // Witch is in both APIs, so we need to choose the right one
    return if (GameApiClients.useModeratorApi) {
        toNetworkResult(GameApiClients.moderatorApi.witchLeaveFromGame(request))
    } else {
        toNetworkResult(GameApiClients.otherApi.witchLeaveFromGame(request))
    }
}
