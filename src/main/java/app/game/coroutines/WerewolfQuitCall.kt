/*
 * Sends a werewolf leave request to GameApiClients' moderatorApi or otherApi; useModeratorApi is
 * read on every call, and toNetworkResult converts the response.
 */
package app.game.coroutines

import networking.toNetworkResult
import app.game.coroutines.GameApiClients as OtherApiHolder
import com.altarel.life.apps.entity.request.WolfQuitFromGameRequest

internal suspend fun werewolfLeaveFromGame(request: WolfQuitFromGameRequest) = if (OtherApiHolder.useModeratorApi){
    OtherApiHolder.moderatorApi.werewolfLeaveFromGame(request)
}
else {
    OtherApiHolder.otherApi.werewolfLeaveFromGame(request)
}.toNetworkResult()
