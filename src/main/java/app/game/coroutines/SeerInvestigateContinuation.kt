/*
 * Requests a seer investigation and sends the same four arguments to whichever API
 * GameApis.useModeratorApi selects.
 */
package app.game.coroutines

import networking.toNetworkResult

/**
 * targetId is an Int and dayNumber a String, and both reach either API unchanged.
 */
suspend fun seerInvestigate(
    roomId: String,
    playerId: String,
    targetId: Int,
    dayNumber: String
) =
    if (GameApis.useModeratorApi) {
        toNetworkResult(GameApis.moderatorApi.seerInvestigate(roomId, playerId, targetId, dayNumber))
    } else {
        toNetworkResult(GameApis.basicApi.seerInvestigate(roomId, playerId, targetId, dayNumber))
    }
