package zd

import networking.SubscriptionService
import app.api.UniversalApiClient

/**
 * Kotlin builds this once, on first access to subscriptionApi, via Retrofit.
 */
object SubscriptionApiHolder {
    val subscriptionApi: SubscriptionService = UniversalApiClient.getRetrofit().create(SubscriptionService::class.java)
}
