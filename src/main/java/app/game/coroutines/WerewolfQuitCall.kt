package app.game.coroutines

import networking.toNetworkResult
import com.altarel.life.apps.entity.request.WolfQuitFromGameRequest

/**
 * Both branches end in toNetworkResult, since it applies to the whole if-expression.
 */
internal suspend fun werewolfLeaveFromGame(request: WolfQuitFromGameRequest) = if (OtherApiHolder.useModeratorApi){
    OtherApiHolder.moderatorApi.werewolfLeaveFromGame(request)
}
else {
    OtherApiHolder.otherApi.werewolfLeaveFromGame(request)
}.toNetworkResult()
