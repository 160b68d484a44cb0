/*
 * Declares the mid-match quit endpoints as Retrofit suspend functions that all return the raw
 * ResponseBody. The caller picks the method that matches the quitting player's role or vote. Seven
 * of the methods share RoleQuitFromGameRequest and differ only in path, so the compiler cannot
 * catch a call to the wrong role's method.
 */
package networking

import com.altarel.life.apps.entity.request.MafiaQuitFromGameRequest
import com.altarel.life.apps.entity.request.RoleQuitFromGameRequest
import com.altarel.life.apps.entity.request.SimpleQuitFromGameRequest
import com.altarel.life.apps.entity.request.VoterQuitFromGameRequest
import com.altarel.life.apps.entity.request.WolfQuitFromGameRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Quitting a game during a match: the endpoint follows the quitting player's role or vote. All
 * return the raw body unparsed.
 */
interface OtherApi {

    /**
     * The plain quit takes the same body type that GameApi.excludeDeathPsycho uses.
     */
    @POST("/api/v1/quit_game")
    suspend fun simpleLeaveFromGame(
        @Body request: SimpleQuitFromGameRequest
    ): Response<ResponseBody>

    /**
     * This one is for a player who quits while holding a vote, so it takes the voter-specific
     * body.
     */
    @POST("/api/v1/voter_quit_game")
    suspend fun voterLeaveFromGame(
        @Body request: VoterQuitFromGameRequest
    ): Response<ResponseBody>

    /**
     * The wolves and the mafia each have their own request type, unlike the single-role quits
     * below.
     */
    @POST("/api/v1/werewolf_quit_game")
    suspend fun werewolfLeaveFromGame(
        @Body request: WolfQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/mafia_quit_game")
    suspend fun mafiaLeaveFromGame(
        @Body request: MafiaQuitFromGameRequest
    ): Response<ResponseBody>

    /**
     * From here to the end, the body type is identical and only the URL says which role is
     * leaving.
     */
    @POST("/api/v1/priest_quit_game")
    suspend fun priestLeaveFromGame(
        @Body request: RoleQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/witch_quit_game")
    suspend fun witchLeaveFromGame(
        @Body request: RoleQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/seer_quit_game")
    suspend fun seerLeaveFromGame(
        @Body request: RoleQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/doctor_quit_game")
    suspend fun doctorLeaveFromGame(
        @Body request: RoleQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/hunter_quit_game")
    suspend fun hunterLeaveFromGame(
        @Body request: RoleQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/bodyguard_quit_game")
    suspend fun bodyguardLeaveFromGame(
        @Body request: RoleQuitFromGameRequest
    ): Response<ResponseBody>

    @POST("/api/v1/psycho_quit_game")
    suspend fun psychoLeaveFromGame(
        @Body request: RoleQuitFromGameRequest
    ): Response<ResponseBody>
}
