/*
 * Starts voting for the given day through GameApis.moderatorApi, converted by toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult

suspend fun startVoting(roomId: String, playerId: String, dayNumber: Int) =
    toNetworkResult(GameApis.moderatorApi.startVoting(roomId, playerId, dayNumber))
