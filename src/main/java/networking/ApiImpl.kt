/*
 * Declares the moderator-game endpoints for Retrofit to turn into calls. Every function is suspend
 * and returns the whole Response, so callers check the status and body themselves, and an HTTP
 * error status does not throw. All return a raw ResponseBody except witchStatus, which is decoded
 * into a typed result. Each call carries either a JSON request body or the game's _id, code and
 * round as query parameters.
 */
package networking

import com.altarel.life.apps.entity.request.DoctorSaveRequest
import com.altarel.life.apps.entity.request.MafiaKillingRequest
import com.altarel.life.apps.entity.request.MafiaQuitFromGameRequest
import com.altarel.life.apps.entity.request.PriestThrowHolyWaterRequest
import com.altarel.life.apps.entity.request.PsychoKillingRequest
import com.altarel.life.apps.entity.request.RoleQuitFromGameRequest
import com.altarel.life.apps.entity.request.SimpleQuitFromGameRequest
import com.altarel.life.apps.entity.request.VillagersVotingRequest
import com.altarel.life.apps.entity.request.VoterQuitFromGameRequest
import com.altarel.life.apps.entity.request.WerewolfKillingRequest
import com.altarel.life.apps.entity.request.WitchChoiceRequest
import com.altarel.life.apps.entity.request.WolfQuitFromGameRequest
import com.altarel.life.apps.entity.request.moderator.NightCalculationRequest
import com.altarel.life.apps.entity.response.base.EntityResponse
import com.altarel.life.apps.entity.witch.WitchStatus
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The game server's API for a game with a human moderator: the players' role actions and quits
 * (same shapes as GameApi and OtherApi, under api/v1/moderator/) and the moderator's own steps.
 */
interface ApiImpl {

    /**
     * Each path starts with a slash, so Retrofit resolves it from the host root of the base URL
     * and drops any path the base URL has. The killing and saving calls send their request object
     * as a JSON body.
     */
    @POST("/api/v1/moderator/werewolf_killing")
    suspend fun werewolfKilling(
        @Body request: WerewolfKillingRequest
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/mafia_killing")
    suspend fun mafiaKilling(
        @Body request: MafiaKillingRequest
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/doctor_save")
    suspend fun doctorSave(
        @Body request: DoctorSaveRequest
    ): Response<ResponseBody>

    /**
     * Though it is a POST, this call sends no body. The game, the round and the investigated
     * player all go in the query string, as in _id=g1&game_code=AB12CD&round=2&player_id=p7.
     */
    @POST("/api/v1/moderator/seer_investigate")
    suspend fun seerInvestigate(
        @Query("_id") gameId: String,
        @Query("game_code") gameCode: String,
        @Query("round") round: Int,
        @Query("player_id") playerId: String
    ): Response<ResponseBody>

    /**
     * Same query shape as seerInvestigate, under the detective path.
     */
    @POST("/api/v1/moderator/detective_investigate")
    suspend fun detectiveInvestigate(
        @Query("_id") gameId: String,
        @Query("game_code") gameCode: String,
        @Query("round") round: Int,
        @Query("player_id") playerId: String
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/witch_choice")
    suspend fun witchChoice(
        @Body request: WitchChoiceRequest
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/psycho_killing")
    suspend fun psychoKilling(
        @Body request: PsychoKillingRequest
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/priest_throw_holy_water")
    suspend fun priestThrowHolyWater(
        @Body request: PriestThrowHolyWaterRequest
    ): Response<ResponseBody>

    /**
     * Day voting is sent as a request body, unlike start_voting and start_revoting below, which
     * take only the game and the round.
     */
    @POST("/api/v1/moderator/villagers_voting")
    suspend fun villagersVoting(
        @Body request: VillagersVotingRequest
    ): Response<ResponseBody>

    /**
     * flag is a ModeratorActionType flag, e.g. "werewolf_turn".
     */
    @POST("/api/v1/moderator/action")
    suspend fun moderatorAction(
        @Query("_id") gameId: String,
        @Query("game_code") gameCode: String,
        @Query("round") round: Int,
        @Query("flag") flag: String
    ): Response<ResponseBody>

    /**
     * Unlike the show and start steps that follow, the night calculation takes a JSON request
     * body.
     */
    @POST("/api/v1/moderator/night_calculation")
    suspend fun nightCalculation(
        @Body request: NightCalculationRequest
    ): Response<ResponseBody>

    /**
     * showNightResults and showDayResults differ only in path; both name the game by _id and
     * game_code and the round by its number.
     */
    @POST("/api/v1/moderator/show_night_results")
    suspend fun showNightResults(
        @Query("_id") gameId: String,
        @Query("game_code") gameCode: String,
        @Query("round") round: Int
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/show_day_results")
    suspend fun showDayResults(
        @Query("_id") gameId: String,
        @Query("game_code") gameCode: String,
        @Query("round") round: Int
    ): Response<ResponseBody>

    /**
     * startReVoting takes the same query parameters as startVoting, so the path alone tells the
     * server which one is meant.
     */
    @POST("/api/v1/moderator/start_voting")
    suspend fun startVoting(
        @Query("_id") gameId: String,
        @Query("game_code") gameCode: String,
        @Query("round") round: Int
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/start_revoting")
    suspend fun startReVoting(
        @Query("_id") gameId: String,
        @Query("game_code") gameCode: String,
        @Query("round") round: Int
    ): Response<ResponseBody>

    /**
     * Removing a dead psycho reuses SimpleQuitFromGameRequest, the same body type as a plain quit.
     */
    @POST("/api/v1/moderator/exclude_death_psycho")
    suspend fun excludeDeathPsycho(
        @Body request: SimpleQuitFromGameRequest
    ): Response<ResponseBody>

    /**
     * This is the only GET and the only call without a round. On a successful status, body() holds
     * the decoded EntityResponse of WitchStatus; on an error status it is null.
     */
    @GET("/api/v1/moderator/witch_status")
    suspend fun witchStatus(
        @Query("_id") gameId: String,
        @Query("game_code") gameCode: String
    ): Response<EntityResponse<WitchStatus>>

    /**
     * Quit calls differ by path and by request type. The simple, voter, werewolf and mafia quits
     * each have their own request class, while the seven single-role quits below share
     * RoleQuitFromGameRequest.
     */
    @POST("/api/v1/moderator/quit_game")
    suspend fun simpleLeaveFromGame(
        @Body request: SimpleQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/voter_quit_game")
    suspend fun voterLeaveFromGame(
        @Body request: VoterQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/werewolf_quit_game")
    suspend fun werewolfLeaveFromGame(
        @Body request: WolfQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/mafia_quit_game")
    suspend fun mafiaLeaveFromGame(
        @Body request: MafiaQuitFromGameRequest
    ): Response<ResponseBody>

    /**
     * These seven send the same body type, so only the path tells the server which role is
     * quitting.
     */
    @POST("/api/v1/moderator/priest_quit_game")
    suspend fun priestLeaveFromGame(
        @Body request: RoleQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/witch_quit_game")
    suspend fun witchLeaveFromGame(
        @Body request: RoleQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/seer_quit_game")
    suspend fun seerLeaveFromGame(
        @Body request: RoleQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/doctor_quit_game")
    suspend fun doctorLeaveFromGame(
        @Body request: RoleQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/hunter_quit_game")
    suspend fun hunterLeaveFromGame(
        @Body request: RoleQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/bodyguard_quit_game")
    suspend fun bodyguardLeaveFromGame(
        @Body request: RoleQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/moderator/psycho_quit_game")
    suspend fun psychoLeaveFromGame(
        @Body request: RoleQuitFromGameRequest
    ): Response<ResponseBody>
}
