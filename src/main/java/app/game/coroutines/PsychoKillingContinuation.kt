/*
 * Sends a psycho killing request to moderatorApi when GameApis.useModeratorApi is true, and to
 * basicApi otherwise.
 */
package app.game.coroutines

import networking.toNetworkResult
import com.altarel.life.apps.entity.request.PsychoKillingRequest

suspend fun psychoKilling(request: PsychoKillingRequest) =
    if (GameApis.useModeratorApi) {
        toNetworkResult(GameApis.moderatorApi.psychoKilling(request))
    } else {
        toNetworkResult(GameApis.basicApi.psychoKilling(request))
    }
