package app.game.coroutines

import networking.toNetworkResult
import com.altarel.life.apps.entity.request.LeaveFromGameRequest

/**
 * Leaves the game lobby before the game starts.
 */
suspend fun leaveFromGame(request: LeaveFromGameRequest) = GameApis.basicApi.leaveFromGame(request).toNetworkResult()
