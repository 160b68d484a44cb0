package app.ads

import android.app.Activity
import ads.ShowCallbacks
import ads.UnityShowListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import logging.Logger

/**
 * Shows the ad of [placement] on [activity] as soon as it is loaded; the show outcome goes to
 * [callbacks]. A failed load counts as a failed ad.
 */
class AdLoadListener(
    private val activity: Activity,
    private val placement: AdPlacement,
    private val callbacks: ShowCallbacks
) : IUnityAdsLoadListener {

    override fun onUnityAdsAdLoaded(placementId: String?) {
        UnityAds.show(activity, placement.placementId, UnityShowListener(callbacks))
    }

    override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
        Logger.logd("UnityAds", "Loading ${placement.placementId} failed with '${message ?: ""}'")
        callbacks.onAdFailed()
    }
}
