/*
 * Starts a re-vote for the given day through GameApis.moderatorApi only.
 */
package app.game.coroutines

import networking.toNetworkResult

suspend fun startReVoting(roomId: String, playerId: String, dayNumber: Int) =
    toNetworkResult(GameApis.moderatorApi.startReVoting(roomId, playerId, dayNumber))
