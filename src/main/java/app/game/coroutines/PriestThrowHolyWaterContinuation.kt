/*
 * Sends a holy water throw request to one of two APIs, chosen by GameApis.useModeratorApi.
 */
package app.game.coroutines

import networking.toNetworkResult
import com.altarel.life.apps.entity.request.PriestThrowHolyWaterRequest

suspend fun priestThrowHolyWater(request: PriestThrowHolyWaterRequest) =
    if (GameApis.useModeratorApi) {
        toNetworkResult(GameApis.moderatorApi.priestThrowHolyWater(request))
    } else {
        toNetworkResult(GameApis.basicApi.priestThrowHolyWater(request))
    }
