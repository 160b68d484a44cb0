/*
 * A suspending wrapper that fetches the game config via safeApiCall.
 */
package app.splash

import networking.safeApiCall
import zd.getGameConfig

class FetchConfigCoroutine {
    suspend fun fetch() = safeApiCall { getGameConfig() }
}
