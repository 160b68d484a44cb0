/*
 * Requests results for one night number from GameApis.moderatorApi, converted with
 * toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult

suspend fun showNightResults(roomId: String, playerId: String, nightNumber: Int) =
    toNetworkResult(GameApis.moderatorApi.showNightResults(roomId, playerId, nightNumber))
