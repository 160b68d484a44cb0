package app.game.coroutines

import networking.toNetworkResult

/**
 * Asks the server to hand out the roles of the game; roleName is the host's chosen role, if any.
 */
suspend fun distributeRolesCall(gameCode: String, roleName: String?) =
    GameApis.basicApi.distributeRoles(gameCode, roleName).toNetworkResult()
