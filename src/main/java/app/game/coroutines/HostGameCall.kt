/*
 * Hosts a game by sending the request to the basic client, then applying toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult
import app.game.coroutines.GameApis as GameApiHolder
import com.altarel.life.apps.entity.request.HostGameRequest

internal suspend fun hostGame(request: HostGameRequest) = GameApiHolder.basicApi.hostGame(request).toNetworkResult()
