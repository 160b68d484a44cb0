/*
 * Sends a mafia-killing request to the moderator client when useModeratorApi is set, otherwise to
 * the basic client; toNetworkResult converts either response.
 */
package app.game.coroutines

import networking.toNetworkResult
import app.game.coroutines.GameApis as GameApiHolder
import com.altarel.life.apps.entity.request.MafiaKillingRequest

internal suspend fun mafiaKilling(request: MafiaKillingRequest) = if (GameApiHolder.useModeratorApi){
    GameApiHolder.moderatorApi.mafiaKilling(request)
}
else {
    GameApiHolder.basicApi.mafiaKilling(request)
}.toNetworkResult()
