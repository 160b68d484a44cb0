/*
 * Sends the bodyguard's quit request through one of two API clients and wraps the reply as a
 * NetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult
import com.altarel.life.apps.entity.request.RoleQuitFromGameRequest

/**
 * GameApiClients.useModeratorApi, read per call, chooses between moderatorApi and otherApi.
 */
internal suspend fun bodyguardLeaveFromGame(request: RoleQuitFromGameRequest) = if (GameApiClients.useModeratorApi) {
    // Both branches make the same call, so toNetworkResult wraps either reply.
    GameApiClients.moderatorApi.bodyguardLeaveFromGame(request)
} else {
    GameApiClients.otherApi.bodyguardLeaveFromGame(request)
}.toNetworkResult()
