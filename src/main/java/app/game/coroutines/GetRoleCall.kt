/*
 * Fetches one player's role in a game via the basic client, then applies toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult
import app.game.coroutines.GameApis as GameApiHolder

internal suspend fun getRole(gameUid: String, playerUid:String) = GameApiHolder.basicApi.getRole(
    gameId = gameUid, playerId = playerUid
).toNetworkResult()
