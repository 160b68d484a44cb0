/*
 * Adapts the Unity Ads initialization listener to two caller-supplied lambdas, logging each
 * outcome under the current game code before running the matching lambda.
 */
package ads

import com.altarel.life.apps.modules.engine.GameEngine
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import logging.Logger

/**
 * Both lambdas are vars defaulting to no-ops, so a caller can assign them after construction, as
 * long as this happens before initialization reports back.
 */
class UnityInitListener(var onCompleted: () -> Unit = {}, var onFailed: () -> Unit = {}) : IUnityAdsInitializationListener {
    fun log(message: String) {
        Logger.logd("UnityAds", "${GameEngine.gameCode} | $message")
    }

    override fun onInitializationComplete() {
        log("UnityAdsInitialization successful")
        onCompleted.invoke()
    }

    override fun onInitializationFailed(
        error: UnityAds.UnityAdsInitializationError?,
        message: String?
    ) {
        log("UnityAdsInitialization failed with exception '${message ?: ""}'")
        onFailed.invoke()
    }
}
