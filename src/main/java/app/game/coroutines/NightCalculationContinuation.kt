/*
 * Submits a night calculation request through GameApis.moderatorApi only, converting the response
 * with toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult
import com.altarel.life.apps.entity.request.moderator.NightCalculationRequest

suspend fun nightCalculation(request: NightCalculationRequest) =
    toNetworkResult(GameApis.moderatorApi.nightCalculation(request))
