package app.game.coroutines

import networking.toNetworkResult
import com.altarel.life.apps.entity.request.RoleQuitFromGameRequest

/**
 * GameApiClients.useModeratorApi, read per call, chooses between moderatorApi and otherApi.
 */
internal suspend fun doctorLeaveFromGame(request: RoleQuitFromGameRequest) = if (GameApiClients.useModeratorApi) {
    GameApiClients.moderatorApi.doctorLeaveFromGame(request)
} else {
    GameApiClients.otherApi.doctorLeaveFromGame(request)
}.toNetworkResult()
