/*
 * Sends a voter leave request to GameApiClients' moderatorApi when useModeratorApi is set,
 * otherwise to otherApi, and converts the response with toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult
import app.game.coroutines.GameApiClients as OtherApiHolder
import com.altarel.life.apps.entity.request.VoterQuitFromGameRequest

internal suspend fun voterLeaveFromGame(request: VoterQuitFromGameRequest) = if (OtherApiHolder.useModeratorApi){
    OtherApiHolder.moderatorApi.voterLeaveFromGame(request)
}
else {
    OtherApiHolder.otherApi.voterLeaveFromGame(request)
}.toNetworkResult()
