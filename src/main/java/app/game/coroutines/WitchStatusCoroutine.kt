package app.game.coroutines

import app.api.game.toNetworkResult

/**
 * Always calls moderatorApi, whatever GameApis.useModeratorApi holds.
 */
suspend fun witchStatus(playerCode: String, gameCode: String) = GameApis.moderatorApi.witchStatus(playerCode,
    gameCode).toNetworkResult()
