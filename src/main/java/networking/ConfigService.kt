/*
 * Declares Retrofit GET endpoints that fetch the configuration and check the app version for one
 * game. Both are keyed by the game_name query parameter.
 */
package networking

import com.altarel.life.apps.entity.config.Config
import com.altarel.life.apps.entity.response.base.EntitiesResponse
import com.altarel.life.apps.entity.response.base.EntityResponse
import com.altarel.life.apps.entity.version.Version
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigService {

    @GET("/api/v1/config")
    suspend fun getConfig(
        @Query("game_name") gameName: String
    ): Response<EntitiesResponse<Config>>

    /**
     * Returns a single Version wrapped in EntityResponse.
     */
    @GET("/api/v1/check_version")
    suspend fun checkVersion(
            @Query("game_name") gameName: String
    ): Response<EntityResponse<Version>>
}
