/*
 * Sends a seer leave request, a RoleQuitFromGameRequest, to GameApiClients' moderatorApi or
 * otherApi per useModeratorApi, then applies toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult
import app.game.coroutines.GameApiClients as OtherApiHolder
import com.altarel.life.apps.entity.request.RoleQuitFromGameRequest

internal suspend fun seerLeaveFromGame(request: RoleQuitFromGameRequest) = if (OtherApiHolder.useModeratorApi){
    OtherApiHolder.moderatorApi.seerLeaveFromGame(request)
}
else {
    OtherApiHolder.otherApi.seerLeaveFromGame(request)
}.toNetworkResult()
