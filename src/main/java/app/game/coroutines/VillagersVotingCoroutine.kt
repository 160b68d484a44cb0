/*
 * Sends a villagers' vote through whichever API GameApis.useModeratorApi selects at call time,
 * wrapping the reply with toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult
import com.altarel.life.apps.entity.request.VillagersVotingRequest

suspend fun villagersVoting(request: VillagersVotingRequest) = if (GameApis.useModeratorApi) {
    GameApis.moderatorApi.villagersVoting(request).toNetworkResult()
} else {
    GameApis.basicApi.villagersVoting(request).toNetworkResult()
}
