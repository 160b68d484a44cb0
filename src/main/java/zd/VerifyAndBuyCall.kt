/*
 * Packs one verification request into a suspending function that a caller can run later, getting
 * the service's response already mapped to a NetworkResult.
 */
package zd

import com.altarel.life.apps.entity.request.VerifyAndBuySubscriptionRequest
import com.altarel.life.apps.entity.response.base.EntityResponse
import com.altarel.life.apps.entity.subscriptions.Subscriptions
import networking.NetworkResult
import networking.toNetworkResult

/**
 * The server's check of a subscription purchase (POST /api/v1/android_verify_subscription), run
 * through safeApiCall.
 */
class VerifyAndBuyCall(private val request: VerifyAndBuySubscriptionRequest) :
    suspend () -> NetworkResult<EntityResponse<Subscriptions>> {

    /**
     * Each invoke makes a new call with the same stored request.
     */
    override suspend fun invoke(): NetworkResult<EntityResponse<Subscriptions>> =
        SubscriptionApiHolder.subscriptionApi.verifySubscription(request).toNetworkResult()
}
