/*
 * Builds one lazily created Retrofit proxy for the ads endpoints.
 */
package zd

import networking.AdService
import app.api.UniversalApiClient

object AdsApiHolder {
    val adsApi: AdService = UniversalApiClient.getRetrofit().create(AdService::class.java)
}
