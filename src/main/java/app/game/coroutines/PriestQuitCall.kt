/*
 * Sends a priest leave request, a RoleQuitFromGameRequest, to GameApiClients' moderatorApi or
 * otherApi per useModeratorApi, then applies toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult
import app.game.coroutines.GameApiClients as OtherApiHolder
import com.altarel.life.apps.entity.request.RoleQuitFromGameRequest

internal suspend fun priestLeaveFromGame(request: RoleQuitFromGameRequest) = if (OtherApiHolder.useModeratorApi){
    OtherApiHolder.moderatorApi.priestLeaveFromGame(request)
}
else {
    OtherApiHolder.otherApi.priestLeaveFromGame(request)
}.toNetworkResult()
