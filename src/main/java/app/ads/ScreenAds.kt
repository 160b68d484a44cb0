package app.ads

import ads.ShowCallbacks
import androidx.appcompat.app.AppCompatActivity
import app.session.UserStore
import app.ui.ext.observeWith
import app.viewmodel.BaseAdsViewModel
import com.altarel.life.apps.RealLifeApps
import com.unity3d.ads.UnityAds

/**
 * Ends an ad shown between screens: music comes back and the view model learns which ad is over. A
 * watched ad clears the ad the user owed.
 */
class ScreenAdCallbacks(private val viewModel: BaseAdsViewModel) : ShowCallbacks {
    override fun onAdStarted() = RealLifeApps.pauseMusic()

    override fun onAdCompleted() {
        UserStore.preferences.edit().putBoolean("is.need.show.ads", false).apply()
        onAdEnded()
    }

    override fun onAdFailed() = onAdEnded()

    private fun onAdEnded() {
        RealLifeApps.resumeMusic()
        viewModel.watchAdsType?.let { viewModel.onAdsDismissed(it) }
    }
}

/**
 * Shows an ad on [activity] each time [viewModel] asks for one (BaseAdsViewModel.showAds).
 */
fun observeScreenAds(activity: AppCompatActivity, viewModel: BaseAdsViewModel) {
    viewModel.adsEvent.observeWith(activity) {
        val placement = AdPlacement.REWARDED_VIDEO
        UnityAds.load(placement.placementId, AdLoadListener(activity, placement, ScreenAdCallbacks(viewModel)))
    }
}
