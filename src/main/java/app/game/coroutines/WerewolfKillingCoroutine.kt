/*
 * Submits a werewolf kill through the API that GameApis.useModeratorApi selects when called,
 * converting the reply via toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult
import com.altarel.life.apps.entity.request.WerewolfKillingRequest

suspend fun werewolfKilling(request: WerewolfKillingRequest) = if (GameApis.useModeratorApi) {
    GameApis.moderatorApi.werewolfKilling(request).toNetworkResult()
} else {
    GameApis.basicApi.werewolfKilling(request).toNetworkResult()
}
