/*
 * Declares the game server's lobby and role-action endpoints as Retrofit suspend functions. Each
 * returns a Retrofit Response, so callers check the status and read the body themselves. The lobby
 * and state calls parse into the EntityResponse or EntitiesResponse wrappers. The role actions
 * hand back the raw ResponseBody for the caller to interpret. Some endpoints carry the game id and
 * code as `_id` and `game_code` URL query parameters, and others send a request object as the
 * body. Because every path starts with "/", Retrofit resolves it against the host root of the base
 * URL, not against any path the base URL has.
 */
package networking

import com.altarel.life.apps.entity.balance.Balance
import com.altarel.life.apps.entity.game.Game
import com.altarel.life.apps.entity.player.PlayerDetails
import com.altarel.life.apps.entity.request.BuyRoleRequest
import com.altarel.life.apps.entity.request.DoctorSaveRequest
import com.altarel.life.apps.entity.request.HostGameRequest
import com.altarel.life.apps.entity.request.JoinGameRequest
import com.altarel.life.apps.entity.request.LeaveFromGameRequest
import com.altarel.life.apps.entity.request.MafiaKillingRequest
import com.altarel.life.apps.entity.request.PriestThrowHolyWaterRequest
import com.altarel.life.apps.entity.request.PsychoKillingRequest
import com.altarel.life.apps.entity.request.RevealRoleRequest
import com.altarel.life.apps.entity.request.SimpleQuitFromGameRequest
import com.altarel.life.apps.entity.request.VillagersVotingRequest
import com.altarel.life.apps.entity.request.WerewolfKillingRequest
import com.altarel.life.apps.entity.request.WitchChoiceRequest
import com.altarel.life.apps.entity.response.base.EntitiesResponse
import com.altarel.life.apps.entity.response.base.EntityResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The game server's basic API (WerewolfApiClient): hosting, joining and leaving the lobby, roles
 * and the players' own role actions in an AI-moderated game. Role actions return the raw body
 * unparsed.
 */
interface GameApi {

    /**
     * Returns the newly created Game, wrapped in the same EntityResponse shape as joinGame, so one
     * result handler can serve both.
     */
    @POST("/api/v1/host_game")
    suspend fun hostGame(
        @Body request: HostGameRequest
    ): Response<EntityResponse<Game>>

    @POST("/api/v1/join_game")
    suspend fun joinGame(
        @Body request: JoinGameRequest
    ): Response<EntityResponse<Game>>

    /**
     * This is a GET with no body, so the code travels only in the URL as `game_code`.
     */
    @GET("/api/v1/verify_code")
    suspend fun verifyCode(
        @Query("game_code") code: String
    ): Response<EntityResponse<Game>>

    /**
     * Here `_id` is the game id, and the players come back as a list in the EntitiesResponse
     * wrapper rather than a single entity.
     */
    @GET("/api/v1/players")
    suspend fun getPlayers(
        @Query("_id") gameId: String
    ): Response<EntitiesResponse<PlayerDetails>>

    /**
     * The server needs both the game id and the player id to answer with that one player's
     * details.
     */
    @GET("/api/v1/get_role")
    suspend fun getRole(
        @Query("_id") gameId: String,
        @Query("player_id") playerId: String
    ): Response<EntityResponse<PlayerDetails>>

    /**
     * Unlike the other role calls this is a PUT, and its reply is left unparsed.
     */
    @PUT("/api/v1/reveal_role")
    suspend fun revealRole(
        @Body request: RevealRoleRequest
    ): Response<ResponseBody>

    /**
     * The picks (first, second, third) are kept; the coin total comes back.
     */
    @POST("/api/v1/select_roles")
    suspend fun requestSelectedRoles(
        @Body request: BuyRoleRequest
    ): Response<EntityResponse<Balance>>

    @POST("/api/v1/distribute_roles")
    suspend fun distributeRoles(
        @Query("_id") gameId: String,
        @Query("game_code") gameCode: String?
    ): Response<ResponseBody>

    /**
     * The wolves' night target goes in the request body, and the reply is left raw for the caller.
     */
    @POST("/api/v1/werewolf_killing")
    suspend fun werewolfKilling(
        @Body request: WerewolfKillingRequest
    ): Response<ResponseBody>

    @POST("/api/v1/mafia_killing")
    suspend fun mafiaKilling(
        @Body request: MafiaKillingRequest
    ): Response<ResponseBody>

    /**
     * The doctor's save is sent as a body, and the caller reads any result from the raw reply.
     */
    @POST("/api/v1/doctor_save")
    suspend fun doctorSave(
        @Body request: DoctorSaveRequest
    ): Response<ResponseBody>

    /**
     * playerId is the investigated player.
     */
    @POST("/api/v1/seer_investigate")
    suspend fun seerInvestigate(
        @Query("_id") gameId: String,
        @Query("game_code") gameCode: String,
        @Query("round") round: Int,
        @Query("player_id") playerId: String
    ): Response<ResponseBody>

    /**
     * Takes the same four query parameters as seerInvestigate. The Int round is sent as decimal
     * text, for example round 3 becomes `round=3`.
     */
    @POST("/api/v1/detective_investigate")
    suspend fun detectiveInvestigate(
        @Query("_id") gameId: String,
        @Query("game_code") gameCode: String,
        @Query("round") round: Int,
        @Query("player_id") playerId: String
    ): Response<ResponseBody>

    /**
     * Whatever the witch decided is carried entirely in the request body.
     */
    @POST("/api/v1/witch_choice")
    suspend fun witchChoice(
        @Body request: WitchChoiceRequest
    ): Response<ResponseBody>

    @POST("/api/v1/psycho_killing")
    suspend fun psychoKilling(
        @Body request: PsychoKillingRequest
    ): Response<ResponseBody>

    /**
     * The priest's answer to priest_decide when no target is named (ready-to-vote screen).
     */
    @POST("/api/v1/priest_action")
    suspend fun priestAction(
        @Query("_id") gameId: String,
        @Query("game_code") gameCode: String
    ): Response<ResponseBody>

    /**
     * This is the targeted form of the priest's move; priestAction covers the case with no target.
     */
    @POST("/api/v1/priest_throw_holy_water")
    suspend fun priestThrowHolyWater(
        @Body request: PriestThrowHolyWaterRequest
    ): Response<ResponseBody>

    /**
     * One player's day vote is sent per call, carried in the request body.
     */
    @POST("/api/v1/villagers_voting")
    suspend fun villagersVoting(
        @Body request: VillagersVotingRequest
    ): Response<ResponseBody>

    /**
     * A dead psycho leaves the game's turn order.
     */
    @POST("/api/v1/exclude_death_psycho")
    suspend fun excludeDeathPsycho(
        @Body request: SimpleQuitFromGameRequest
    ): Response<ResponseBody>

    /**
     * Leaving from the lobby, before the game has started.
     */
    @POST("/api/v1/leave_game")
    suspend fun leaveFromGame(
        @Body request: LeaveFromGameRequest
    ): Response<ResponseBody>
}
