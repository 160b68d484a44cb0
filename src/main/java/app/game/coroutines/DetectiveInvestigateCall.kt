package app.game.coroutines

import networking.toNetworkResult

/**
 * The Detective's pick for the round; GameApis.useModeratorApi picks the endpoint per call.
 */
suspend fun detectiveInvestigate(roomId: String, gameCode: String, roundNo: Int, targetId: String) =
    if (GameApis.useModeratorApi) {
        GameApis.moderatorApi.detectiveInvestigate(roomId, gameCode, roundNo, targetId)
    } else {
        GameApis.basicApi.detectiveInvestigate(roomId, gameCode, roundNo, targetId)
    }.toNetworkResult()
