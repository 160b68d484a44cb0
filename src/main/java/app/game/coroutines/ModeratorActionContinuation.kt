/*
 * Sends one moderator action through GameApis.moderatorApi and converts the response with
 * toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult

suspend fun moderatorAction(
    roomId: String,
    playerId: String,
    action: Int,
    targetId: String
) = toNetworkResult(GameApis.moderatorApi.moderatorAction(roomId, playerId, action, targetId))
