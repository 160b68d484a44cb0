/*
 * Calls priestAction on GameApis.basicApi only, converting the response with toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult

suspend fun priestAction(roomId: String, playerId: String) =
    toNetworkResult(GameApis.basicApi.priestAction(roomId, playerId))
