/*
 * Fetches the game version status via safeApiCall for the update check.
 */
package app.splash

import networking.safeApiCall
import zd.getGameVersionStatus

class FetchVersionCoroutine {
    suspend fun fetch() = safeApiCall { getGameVersionStatus() }
}
