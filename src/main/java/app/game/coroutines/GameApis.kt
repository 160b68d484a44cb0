/*
 * Holds the two API proxies and the flag that the top-level request functions in this package read
 * to pick between them. It also re-exposes several of those functions as members.
 */
package app.game.coroutines

import app.api.WerewolfApiClient
import networking.ApiImpl
import networking.GameApi
import com.altarel.life.apps.entity.request.DoctorSaveRequest
import com.altarel.life.apps.entity.request.MafiaKillingRequest
import com.altarel.life.apps.entity.request.PsychoKillingRequest
import com.altarel.life.apps.entity.request.WerewolfKillingRequest

object GameApis {
    /**
     * Both proxies are built once, when the object is first accessed. The flag below can then
     * switch between them at runtime without rebuilding either one.
     */
    val basicApi = WerewolfApiClient.instance.create(GameApi::class.java)
    val moderatorApi = WerewolfApiClient.instance.create(ApiImpl::class.java)
    // Selects the moderator API instead of the basic one
    var useModeratorApi = false

    // The role actions under the names the action screen calls them by.
    suspend fun seerInvestigate(gameId: String, gameCode: String, roundNo: Int, seerId: String) =
        app.game.coroutines.seerInvestigate(gameId, gameCode, roundNo, seerId)
    suspend fun mafiaKill(request: MafiaKillingRequest) = mafiaKilling(request)
    suspend fun werewolfKill(request: WerewolfKillingRequest) = werewolfKilling(request)
    suspend fun killPsychoed(request: PsychoKillingRequest) = psychoKilling(request)
    suspend fun savePlayer(request: DoctorSaveRequest) = doctorSave(request)
}
