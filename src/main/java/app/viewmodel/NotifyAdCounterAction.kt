/*
 * Reports a post-game ad view to the server; a success is ignored, and only an error reaches the
 * view model's handleError.
 */
package app.viewmodel

import networking.NetworkResult
import zd.notifyAdCounter
import networking.safeApiCall
import com.altarel.life.apps.entity.request.AdCounterRequest
import com.altarel.life.apps.enums.AdType

class NotifyAdCounterAction(private val viewModel: BaseAdsViewModel) {
    suspend fun run() {
        val request = AdCounterRequest(AdType.POSTGAME.type)
        val result = safeApiCall { notifyAdCounter(request) }
        if (result is NetworkResult.Error) viewModel.handleError(result.apiError.message)
    }
}
