/*
 * Sends the witch's choice through the moderator or basic API, per GameApis.useModeratorApi, and
 * converts the reply.
 */
package app.game.coroutines

import networking.toNetworkResult
import com.altarel.life.apps.entity.request.WitchChoiceRequest

suspend fun witchChoice(request: WitchChoiceRequest) = if (GameApis.useModeratorApi) {
    GameApis.moderatorApi.witchChoice(request).toNetworkResult()
} else {
    GameApis.basicApi.witchChoice(request).toNetworkResult()
}
