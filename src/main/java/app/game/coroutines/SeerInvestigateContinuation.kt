package app.game.coroutines

import networking.toNetworkResult

/**
 * roundNo is an Int, the ids are Strings; both clients receive them unchanged.
 */
suspend fun seerInvestigate(
    gameId: String,
    gameCode: String,
    roundNo: Int,
    seerId: String
) =
    if (GameApis.useModeratorApi) {
        GameApis.moderatorApi.seerInvestigate(gameId, gameCode, roundNo, seerId).toNetworkResult()
    } else {
        GameApis.basicApi.seerInvestigate(gameId, gameCode, roundNo, seerId).toNetworkResult()
    }
