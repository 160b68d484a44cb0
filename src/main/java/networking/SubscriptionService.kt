/*
 * Declares one Retrofit endpoint that posts a purchase for Android subscription verification and
 * returns the resulting Subscriptions inside EntityResponse.
 */
package networking

import com.altarel.life.apps.entity.request.VerifyAndBuySubscriptionRequest
import com.altarel.life.apps.entity.response.base.EntityResponse
import com.altarel.life.apps.entity.subscriptions.Subscriptions
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SubscriptionService {

    @POST("/api/v1/android_verify_subscription")
    suspend fun verifySubscription(
        @Body body: VerifyAndBuySubscriptionRequest
    ): Response<EntityResponse<Subscriptions>>
}
