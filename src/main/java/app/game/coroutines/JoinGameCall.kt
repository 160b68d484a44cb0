/*
 * Joins a game by sending the request to the basic client, then applying toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult
import app.game.coroutines.GameApis as GameApiHolder
import com.altarel.life.apps.entity.request.JoinGameRequest

internal suspend fun joinGame(request: JoinGameRequest) = GameApiHolder.basicApi.joinGame(request).toNetworkResult()
