/*
 * Holds the profile screen's state: avatar, premium flag, name and menu, all rebuilt by setupUi
 * from the "user" JSON in UserStore preferences. setupUi runs at construction, on a
 * PremiumStatusEvent broadcast, and after a successful setupProfile. openLink passes a link to a
 * UrlOpener; its handleLink value becomes the avatar URL of a SetupProfileRequest sent by
 * setupProfile. logOut and deleteAccount call the server and, only on success, clear the stored
 * session through logout, which then fires onPremium. Failed calls go to showError.
 */
package net.cytalor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.broadcast.BroadcastPayload
import app.broadcast.PremiumStatusEvent
import app.config.AppConstants
import json.JsonParser as JsonMapper
import app.link.UrlOpener
import app.session.UserStore
import app.livedata.LiveEvent
import app.ui.ext.notifyUnit
import app.util.addMenuItem
import app.viewmodel.BaseViewModel
import networking.NetworkResult
import networking.safeApiCall
import com.altarel.life.apps.entity.request.LogOutRequest
import com.altarel.life.apps.entity.request.SetupProfileRequest
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.enums.MenuType
import kotlinx.coroutines.launch

class ProfileViewModel : BaseViewModel() {
    val avatarUrl = MutableLiveData<String>()
    val isPremium = MutableLiveData<Boolean>()
    val isLoggedIn = MutableLiveData<Boolean>()

    val isLoggingOut = MutableLiveData<Boolean>()
    val userName = MutableLiveData<String>()
    val menuItems = MutableLiveData<List<MenuType>>()

    val onEditProfile = LiveEvent<Unit>()
    val onBuyCoins = LiveEvent<Unit>()
    val onCoinHistory = LiveEvent<Unit>()
    val onGameStats = LiveEvent<Unit>()
    val onHelp = LiveEvent<Unit>()
    val onRecommend = LiveEvent<Unit>()
    val onCloseAccount = LiveEvent<Unit>()
    val onLogout = LiveEvent<Unit>()
    val onPremium = LiveEvent<Unit>()
    val onReasonToUpdate = LiveEvent<Unit>()
    val navigateToUrl = LiveEvent<String>()

    // The names the profile screen and its binding use for the same state and events.
    @JvmField val pickPhotoVisible = isLoggedIn
    /**
     * This is the same LiveData object as isLoggingOut, so openLink setting isLoggingOut to false
     * also hides the overlay.
     */
    @JvmField val overlayVisible = isLoggingOut
    @JvmField val labelClickEvent = onEditProfile
    /**
     * This is the same event object as onPremium, so observers of onLoggedOut get the notification
     * that logout sends.
     */
    val onLoggedOut = onPremium
    val onBack = LiveEvent<Unit>()
    val onRefreshUserInfo = LiveEvent<Unit>()

    val urlOpener = UrlOpener()
    val logOutRequest = LogOutRequest()

    /**
     * The device id is read once here; a missing key gives "", and a value stored later is not
     * picked up by logOutRequest.
     */
    init {
        setupUi()
        logOutRequest.gameName = AppConstants.primaryKey
        logOutRequest.deviceId = UserStore.preferences.getString("device.id", "") ?: ""
    }

    /**
     * Only a PremiumStatusEvent rebuilds the screen state; every payload still goes to the base
     * handler first.
     */
    override fun onBroadcast(payload: BroadcastPayload) {
        super.onBroadcast(payload)
        if (payload is PremiumStatusEvent) {
            setupUi()
        }
    }

    /**
     * The session is cleared locally whatever state the server is in; "device.id" is kept. commit
     * writes synchronously, so the keys are gone before onPremium notifies observers.
     */
    fun logout() {
        reset()
        val edit = UserStore.preferences.edit()
        edit.remove("is.user.logged")
        edit.remove("user")
        edit.remove("configs")
        edit.remove("access.token")
        edit.remove("fcm.token")
        edit.remove("is.need.show.ads")
        edit.remove("is.ads.force.skipped")
        edit.remove("game.completed")
        edit.remove("game.report.code")
        edit.remove("count.of.app.opens")
        edit.commit()
        onPremium.notifyUnit()
    }

    /**
     * A null link only sets isLoggingOut to false; loading is shown only when there is a link, and
     * an exception from the opener resets the view model.
     */
    fun openLink(ctx: Context, link: String?) {
        isLoggingOut.value = false
        link?.let {
            showLoading()
            urlOpener.open(ctx, link,
                handleLink = {
                    val setupProfileRequest = SetupProfileRequest(avatarUrl = it)
                    viewModelScope.launch {
                        setupProfile(setupProfileRequest)
                    }
                }, handleException = {
                    reset()
                })
        }
    }

    fun setupUi() {
        // postValue is used because these writes happen inside a coroutine. If parsing the stored
        // user yields null, avatar, premium flag and name keep their previous values.
        viewModelScope.launch {
            JsonMapper().fromJson(UserStore.preferences.getString("user", ""), User::class.java)
                ?.run {
                    this@ProfileViewModel.avatarUrl.postValue(avatarUrl ?: "")
                    this@ProfileViewModel.isPremium.postValue(isPremium)
                    userName.postValue(name ?: "")
                }
            // The stored user JSON is parsed again for each condition.
            ArrayList<MenuType>().apply {
                // The two conditions are opposites, and a missing user counts as not premium: a
                // premium user gives false for REASON_TO_UPDATE and true for YOUR_PREMIUM_PLAN.
                addMenuItem(
                    items = this,
                    type = MenuType.REASON_TO_UPDATE,
                    condition = !(JsonMapper().fromJson(
                        UserStore.preferences.getString("user", ""),
                        User::class.java
                    )?.isPremium ?: false)
                )
                addMenuItem(
                    items = this,
                    type = MenuType.YOUR_PREMIUM_PLAN,
                    condition = JsonMapper().fromJson(
                        UserStore.preferences.getString("user", ""),
                        User::class.java
                    )?.isPremium ?: false
                )
                // The remaining entries are always added, in this fixed order, after the
                // premium-dependent one.
                add(MenuType.RECOMMEND_TO_FRIENDS)
                add(MenuType.BUY_COINS)
                add(MenuType.COIN_HISTORY)
                add(MenuType.GAME_STATS)
                add(MenuType.HELP)
                add(MenuType.CLOSE_ACCOUNT)
                add(MenuType.LOGOUT)
            }.run {
                menuItems.postValue(this)
            }
        }
    }

    /**
     * PUT /api/v1/setup_profile with a new name or avatar URL; the answer is the stored user from
     * then on, and the other screens are told to show it again.
     */
    suspend fun setupProfile(request: SetupProfileRequest) {
        // On success, saveUser runs before setupUi, which reads preferences again.
        // onRefreshUserInfo fires last, so other screens are told to refresh only after this
        // screen's state has been rebuilt.
        when (val result = safeApiCall { zd.setupProfile(request) }) {
            is NetworkResult.Success -> {
                UserStore.saveUser(result.data.user)
                hideLoading()
                setupUi()
                onRefreshUserInfo.notifyUnit()
            }
            is NetworkResult.Error -> showError(result.apiError.message)
        }
    }

    fun beginLoading() = showLoading()

    /**
     * Routes an external payload through onBroadcast, so a PremiumStatusEvent rebuilds the menu
     * and the user fields.
     */
    internal fun onUserPremiumStatusChanged(payload: BroadcastPayload) = onBroadcast(payload)

    /** PUT /api/v1/logout, then the local session is cleared. */
    suspend fun logOut() {
        // On an error the local session is left untouched.
        when (val result = safeApiCall { zd.logout(logOutRequest) }) {
            is NetworkResult.Success -> logout()
            is NetworkResult.Error -> showError(result.apiError.message)
        }
    }

    /** GET api/v1/close_account, then the local session is cleared as on logging out. */
    suspend fun deleteAccount() {
        // As with logOut, local data is cleared only after the server reports success.
        when (val result = safeApiCall { zd.closeAccount() }) {
            is NetworkResult.Success -> logout()
            is NetworkResult.Error -> showError(result.apiError.message)
        }
    }
}
