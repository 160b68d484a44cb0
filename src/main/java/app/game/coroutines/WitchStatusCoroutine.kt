/*
 * Fetches witch status from the moderator API only, ignoring useModeratorApi.
 */
package app.game.coroutines

import networking.toNetworkResult

suspend fun witchStatus(playerCode: String, gameCode: String) = GameApis.moderatorApi.witchStatus(playerCode,
    gameCode).toNetworkResult()
