/*
 * Declares one Retrofit endpoint that posts an ad counter request and returns the raw response
 * body.
 */
package networking

import com.altarel.life.apps.entity.request.AdCounterRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AdService {
    @POST("/api/v1/ad_counter")
    suspend fun postAdCounter(
        @Body request: AdCounterRequest
    ): Response<ResponseBody>
}
