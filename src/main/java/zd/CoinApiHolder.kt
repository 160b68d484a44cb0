/*
 * Lazily creates the Retrofit proxy used by the coin repository functions.
 */
package zd

import networking.CoinService
import app.api.UniversalApiClient

object CoinApiHolder {
    val coinApi: CoinService = UniversalApiClient.getRetrofit().create(CoinService::class.java)
}
