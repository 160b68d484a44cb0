package app.game.coroutines

import app.api.WerewolfApiClient
import networking.ApiImpl
import networking.GameApi

object GameApis {
    /**
     * Both services come from one shared Retrofit instance, created on first access.
     */
    val basicApi = WerewolfApiClient.instance.create(GameApi::class.java)
    val moderatorApi = WerewolfApiClient.instance.create(ApiImpl::class.java)
    // Selects the moderator API instead of the basic one
    var useModeratorApi = false
}
