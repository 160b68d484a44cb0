/*
 * Requests one day's results from GameApis.moderatorApi, converted by toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult

suspend fun showDayResults(roomId: String, playerId: String, dayNumber: Int) =
    toNetworkResult(GameApis.moderatorApi.showDayResults(roomId, playerId, dayNumber))
