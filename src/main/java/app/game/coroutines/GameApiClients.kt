package app.game.coroutines

import app.api.WerewolfApiClient as GameApiClient
import networking.ApiImpl
import networking.OtherApi

/**
 * Both clients are built once on first access; useModeratorApi stays mutable.
 */
object GameApiClients {
    // Flag to determine which API implementation to use for roles in both APIs
    var useModeratorApi = false
    
    // API implementations
    val otherApi: OtherApi = GameApiClient.instance.create(OtherApi::class.java)
    val moderatorApi: ApiImpl = GameApiClient.instance.create(ApiImpl::class.java)
}
