package app.game.coroutines

import networking.toNetworkResult

/**
 * Priest action always uses basicApi, even when GameApis.useModeratorApi is set.
 */
suspend fun priestAction(roomId: String, playerId: String) =
    GameApis.basicApi.priestAction(roomId, playerId).toNetworkResult()
