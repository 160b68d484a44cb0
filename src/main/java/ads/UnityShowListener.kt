/*
 * Relays Unity Ads show events to a ShowCallbacks implementation, logging every event first. A
 * show start calls onAdStarted, a COMPLETED finish calls onAdCompleted and a show failure calls
 * onAdFailed, while clicks are only logged.
 */
package ads

import com.altarel.life.apps.modules.engine.GameEngine
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import logging.Logger

class UnityShowListener(val callbacks: ShowCallbacks) : IUnityAdsShowListener {
    fun log(message: String) {
        Logger.logd("UnityAdsShowListener", "${GameEngine.gameCode} | $message")
    }

    override fun onUnityAdsShowClick(placementId: String?) {
        log("Unity ads show click")
    }

    override fun onUnityAdsShowComplete(
        placementId: String?,
        state: UnityAds.UnityAdsShowCompletionState?
    ) {
        log("Unity ads complete with state ${state?.name}")
        // A SKIPPED, null or any other state calls no callback, so for a skipped ad the callbacks
        // see only onAdStarted.
        when (state) {
            UnityAds.UnityAdsShowCompletionState.COMPLETED -> {
                callbacks.onAdCompleted()
            }
            UnityAds.UnityAdsShowCompletionState.SKIPPED -> {
                log("Unity ads skipped")
            }
            else -> {}
        }
    }

    override fun onUnityAdsShowFailure(
        placementId: String?,
        error: UnityAds.UnityAdsShowError?,
        message: String?
    ) {
        log("UnityAdsShow failed with exception '${message ?: ""}'")
        callbacks.onAdFailed()
    }

    override fun onUnityAdsShowStart(placementId: String?) {
        log("Unity ads started")
        callbacks.onAdStarted()
    }
}
