package app.game.coroutines

import networking.toNetworkResult
import com.altarel.life.apps.entity.request.BuyRoleRequest

/**
 * Sends the role the player picked (and pays for) before the roles are handed out.
 */
suspend fun requestSelectedRolesCall(request: BuyRoleRequest) =
    GameApis.basicApi.requestSelectedRoles(request).toNetworkResult()
