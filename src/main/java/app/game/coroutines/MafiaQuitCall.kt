/*
 * Sends a mafia leave request via GameApiClients, to moderatorApi when useModeratorApi is set or
 * otherwise to otherApi, then applies toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult
import app.game.coroutines.GameApiClients as OtherApiHolder
import com.altarel.life.apps.entity.request.MafiaQuitFromGameRequest

internal suspend fun mafiaLeaveFromGame(request: MafiaQuitFromGameRequest) = if (OtherApiHolder.useModeratorApi){
    OtherApiHolder.moderatorApi.mafiaLeaveFromGame(request)
}
else {
    OtherApiHolder.otherApi.mafiaLeaveFromGame(request)
}.toNetworkResult()
