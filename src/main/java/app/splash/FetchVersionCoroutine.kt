package app.splash

import networking.safeApiCall
import zd.InfoApiHolder

class FetchVersionCoroutine {
    /**
     * LoadBaseDataInner reads this through getOrNull, so a failure skips version checks.
     */
    suspend fun fetch() = safeApiCall { InfoApiHolder.getGameVersionStatus() }
}
