/*
 * Holds the ad state for a view model. showAds marks an ad as showing and fires adsEvent,
 * onAdsDismissed clears the mark, and shouldShowAds returns false in between.
 */
package app.viewmodel

import app.session.UserStore
import app.livedata.LiveEvent
import app.ui.ext.notifyUnit
import json.JsonParser
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.enums.WatchAdsType

abstract class BaseAdsViewModel : BaseViewModel() {
    val adsEvent = LiveEvent<Unit>()
    var isShowingAds: Boolean = false
    var watchAdsType: WatchAdsType? = null
        private set

    // Ads are shown only to non-premium users when enabled and none is showing yet.
    fun shouldShowAds(): Boolean {
        // If the parse yields no user, the user is treated as non-premium; the ads flag defaults
        // to false when it is unset.
        val user = JsonParser().fromJson(UserStore.preferences.getString("user", ""), User::class.java)
        val isNeedAds = (user == null || !user.isPremium) &&
            UserStore.preferences.getBoolean("is.need.show.ads", false)
        return isNeedAds && !isShowingAds
    }

    open fun onAdsDismissed(type: WatchAdsType) {
        isShowingAds = false
    }

    fun showAds(adsType: WatchAdsType) {
        isShowingAds = true
        watchAdsType = adsType
        adsEvent.notifyUnit()
    }
}
