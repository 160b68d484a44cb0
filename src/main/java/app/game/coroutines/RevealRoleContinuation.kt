/*
 * Sends a reveal role request through GameApis.basicApi only, converting the response with
 * toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult
import com.altarel.life.apps.entity.request.RevealRoleRequest

suspend fun revealRole(request: RevealRoleRequest) =
    toNetworkResult(GameApis.basicApi.revealRole(request))
