/*
 * Lazily creates the Retrofit proxy that the auth repository functions call.
 */
package zd

import networking.AuthService
import app.api.UniversalApiClient

object AuthApiHolder {
    val authApi: AuthService = UniversalApiClient.getRetrofit().create(AuthService::class.java)
}
