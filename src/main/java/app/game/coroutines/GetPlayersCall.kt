/*
 * Fetches a game's players via the basic client, converted by toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult
import app.game.coroutines.GameApis as GameApiHolder

internal suspend fun getPlayers(gameUid: String) = GameApiHolder.basicApi.getPlayers(gameId = gameUid).toNetworkResult()
