/*
 * Fetches profile info via safeApiCall, only for logged-in users.
 */
package app.splash

import networking.safeApiCall
import zd.ProfileApiHolder

class FetchUserCoroutine {
    suspend fun fetch() = safeApiCall { ProfileApiHolder.getProfileInfo() }
}
