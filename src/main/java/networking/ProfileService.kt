/*
 * Declares Retrofit endpoints for game stats, user info, profile setup and account closing. Each
 * returns a raw Response for the caller to convert.
 */
package networking

import com.altarel.life.apps.entity.request.SetupProfileRequest
import com.altarel.life.apps.entity.response.AuthResponse
import com.altarel.life.apps.entity.response.base.EntityResponse
import com.altarel.life.apps.entity.stats.Stats
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface ProfileService {

    @GET("/api/v1/game_stats")
    suspend fun getGameStats(
        @Query("game_name") gameName: String
    ): Response<EntityResponse<Stats>>

    @GET("/api/v1/user_info")
    suspend fun getUserInfo(): Response<AuthResponse>

    @PUT("/api/v1/setup_profile")
    suspend fun setupProfile(
        @Body body: SetupProfileRequest
    ): Response<AuthResponse>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * instead of from the host root.
     */
    @GET("api/v1/close_account")
    suspend fun closeAccount() : Response<ResponseBody>
}
