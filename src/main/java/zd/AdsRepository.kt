/*
 * Posts an ad counter request and wraps the reply via toNetworkResult.
 */
package zd

import com.altarel.life.apps.entity.request.AdCounterRequest
import networking.toNetworkResult

suspend fun notifyAdCounter(request: AdCounterRequest) = AdsApiHolder.adsApi.postAdCounter(request).toNetworkResult()
