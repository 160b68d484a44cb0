package app.auth

import android.os.Build
import androidx.lifecycle.viewModelScope
import app.config.AppConstants
import app.livedata.LiveEvent
import app.session.UserStore
import app.ui.ext.notifyUnit
import app.viewmodel.BaseViewModel
import com.altarel.life.apps.entity.request.LoginRequest
import com.altarel.life.apps.entity.response.AuthResponse
import kotlinx.coroutines.launch
import networking.NetworkResult
import networking.safeApiCall
import zd.loginWithFacebook as facebookLogin
import zd.loginWithGoogle as googleLogin

/**
 * Sign-in screen: the two buttons start Google or Facebook sign-in, and the token each hands back
 * is sent to the server. The answer's token and user are stored; a registered user goes on to
 * home, a new one to complete the profile.
 */
class AuthViewModel : BaseViewModel() {

    @JvmField
    val handelGoogle = LiveEvent<Unit>()

    @JvmField
    val handelFacebook = LiveEvent<Unit>()

    /** The sign-in layout's Google button (binding 2) and Facebook button (binding 1). */
    @JvmField
    val primaryClickEvent = handelGoogle

    @JvmField
    val secondaryClickEvent = handelFacebook

    val goNext = LiveEvent<Unit>()
    val goNextComplete = LiveEvent<Unit>()
    val startWorker = LiveEvent<Unit>()

    fun loginWithGoogle(token: String) = login(token) { googleLogin(it) }

    fun loginWithFacebook(token: String) = login(token) { facebookLogin(it) }

    private fun login(token: String, call: suspend (LoginRequest) -> NetworkResult<AuthResponse?>) {
        showLoading()
        val request = LoginRequest(
            token = token,
            gameName = AppConstants.primaryKey,
            osName = "Android",
            osVersion = Build.VERSION.RELEASE ?: "",
            deviceManufacturer = Build.MANUFACTURER ?: "",
            deviceModel = Build.MODEL ?: "",
            deviceId = UserStore.preferences.getString("device.id", "") ?: ""
        )
        viewModelScope.launch {
            when (val result = safeApiCall { call(request) }) {
                is NetworkResult.Success -> {
                    hideLoading()
                    val response = result.data ?: return@launch
                    UserStore.preferences.edit().putString("access.token", response.token).apply()
                    UserStore.saveUser(response.user)
                    if (response.user.isRegistered) {
                        UserStore.preferences.edit().putBoolean("is.user.logged", true).apply()
                        startWorker.notifyUnit()
                        goNext.notifyUnit()
                    } else {
                        goNextComplete.notifyUnit()
                    }
                }

                is NetworkResult.Error -> showError(result.apiError.message)
            }
        }
    }
}
