package app.game.coroutines

import app.network.toNetworkResult
import com.altarel.life.apps.entity.request.JoinGameRequest

/**
 * Joining always uses basicApi; useModeratorApi does not redirect this request.
 */
internal suspend fun joinGame(request: JoinGameRequest) = GameApiHolder.basicApi.joinGame(request).toNetworkResult()
