/*
 * Lazily creates the Retrofit proxy behind the config and version calls.
 */
package zd

import networking.ConfigService
import app.api.UniversalApiClient

object InfoApiHolder {
    val infoApi: ConfigService = UniversalApiClient.getRetrofit().create(ConfigService::class.java)
}
