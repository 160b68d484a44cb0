/*
 * Drives the home screen from a user record cached as JSON in preferences: each render reads that
 * cache into avatar, name and coin LiveData. On creation it renders what is cached, then on a
 * coroutine fetches profile, game config and premium coins, writes the results back into
 * preferences and renders again. Broadcast events also trigger a render. One-shot LiveEvents carry
 * navigation, sound and app-close requests to the UI.
 */
package home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.broadcast.BroadcastPayload
import app.broadcast.CoinsChangedEvent
import app.broadcast.RefreshUserInfoEvent
import json.JsonParser as JsonMapper
import app.livedata.LiveEvent
import networking.safeApiCall
import prefs.PrefsHelper.setBoolean as saveBoolean
import app.report.GameReportUploader
import zd.getGameConfig
import zd.getProfileInfo
import zd.receivePremiumCoin
import app.resources.ScopeProvider
import app.session.UserStore
import app.ui.ext.getOrNull
import app.viewmodel.BaseAdsViewModel
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.enums.WatchAdsType
import com.altarel.life.apps.werewolf.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : BaseAdsViewModel() {
  val avatarUrl = MutableLiveData<String>()
  val userName = MutableLiveData<String>()
  val coinText = MutableLiveData<String>()

  @JvmField
  val openProfile = LiveEvent<Unit>()
  @JvmField
  val openShop = LiveEvent<Unit>()
  @JvmField
  val openJoinGame = LiveEvent<Unit>()
  @JvmField
  val openHostGame = LiveEvent<Unit>()
  val showForceCloseDialog = LiveEvent<Unit>()
  val openSubscription = LiveEvent<Unit>()
  val playSoundRes = LiveEvent<Int>()
  val closeApp = LiveEvent<Unit>()

  /**
   * The first setupUI shows cached data while the network calls below are still pending.
   */
  init {
    setupUI()
    showLoading()

    ScopeProvider.scopeOf(this).launch {
      coroutineScope {
        // Each withContext suspends until its call returns, so the three requests run one after
        // another, not in parallel.
        val userInfoDeferred = withContext(Dispatchers.IO) { safeApiCall { getProfileInfo() } }
        val configDeferred = withContext(Dispatchers.IO) { safeApiCall { getGameConfig() } }
        val premiumCoinDeferred = withContext(Dispatchers.IO) { safeApiCall { receivePremiumCoin() } }

        val response = userInfoDeferred.getOrNull()
        val config = configDeferred.getOrNull()?.entities
        val premiumCoinResponse = premiumCoinDeferred.getOrNull()?.entity

        hideLoading()

        response?.let {
          UserStore.preferences.edit().putString("user", JsonMapper().toJson(it.user)).apply()
          setupUI()
        }
        config?.let {
          UserStore.preferences.edit().putString("configs", JsonMapper().toJson(it)).apply()
        }
        // This runs after the profile write above, so only totalCoin from the premium response
        // replaces the value in the freshly saved user.
        premiumCoinResponse?.let {
          val user = JsonMapper().fromJson(UserStore.preferences.getString("user", ""), User::class.java)
          UserStore.preferences.edit().putString("user", JsonMapper().toJson(user?.copy(totalCoin = it.totalCoin))).apply()
          setupUI()
        }
      }
    }

    var existedGameCode = UserStore.preferences.getString("game.report.code", "") ?: ""
    // A stored report code with no upload in progress asks the UI to close the app.
    if(existedGameCode.isNotEmpty() && !GameReportUploader.reportSending) closeApp.value = Unit

    playSoundRes.value = R.raw.w1
  }

  /**
   * Both events only re-render from the cached user; nothing is fetched again.
   */
  override fun onEvent(event: BroadcastPayload) {
    super.onEvent(event)
    when (event) {
      is RefreshUserInfoEvent -> setupUI()
      is CoinsChangedEvent -> setupUI()
    }
  }

  override fun onAdsDismissed(type: WatchAdsType) {
    isShowingAds = false
    when (type) {
      // Dismissing the ad shown after a force close clears the skipped flag; other ad types only
      // reset isShowingAds.
      WatchAdsType.ADS_AFTER_FORCE_CLOSE_APP -> saveBoolean(UserStore.preferences, "is.ads.force.skipped", false)
      else -> {}
    }
  }

  fun updateSystemBars(statusColor: Int, navColor: Int) = updateInsets(statusColor, navColor)

  fun setupUI() {
    ScopeProvider.scopeOf(this).launch {
      // If parsing yields null, the LiveData keep their previous values.
      val user = JsonMapper().fromJson(UserStore.preferences.getString("user", ""), User::class.java)
      user?.let { user ->
        avatarUrl.value = user.avatarUrl ?: ""
        // For coins, 1250 loses its remainder 50 to become 1200, giving "1.2K"; 3040 becomes
        // "3.0K", then "3K". Replacing commas keeps a dot separator in locales that format
        // decimals with a comma.
        userName.value = user.name ?: ""
        // Above 999 the coins are shown in thousands, rounded down to hundreds (e.g. 1.2K, 3K)
        coinText.value = user.totalCoin.let { if (it > 999) "%.1fK".format((it - (it % 100)) / 1000F).replace(",", ".").replace(".0", "") else it.toString() }
      }
    }
  }
}
