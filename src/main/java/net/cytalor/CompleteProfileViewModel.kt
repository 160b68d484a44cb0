package net.cytalor

import androidx.lifecycle.MutableLiveData
import app.config.AppConstants
import app.link.UrlOpener
import app.session.UserStore
import app.livedata.LiveEvent
import app.viewmodel.BaseViewModel
import com.altarel.life.apps.entity.request.RegisterDeviceRequest
import com.altarel.life.apps.entity.request.SetupProfileRequest
import com.altarel.life.apps.werewolf.R

class CompleteProfileViewModel : BaseViewModel() {
    @JvmField val nameVisible = MutableLiveData<Boolean>()
    @JvmField val isLoading = MutableLiveData<Boolean>()
    val isError = MutableLiveData<Boolean>()
    val isVisible = MutableLiveData<Boolean>()
    val textColor = MutableLiveData<Int>()
    val messageText = MutableLiveData<String>()
    @JvmField val onSuccess = LiveEvent<Unit>()
    val onRetry = LiveEvent<Unit>()
    val onComplete = LiveEvent<Unit>()
    val closeEvent = LiveEvent<Unit>()
    @JvmField val errorSignal = LiveEvent<Unit>()

    @JvmField val setupRequest = SetupProfileRequest()
    @JvmField val deviceInfo = UrlOpener()
    val registerRequest = RegisterDeviceRequest()

    @JvmField var message: String? = null

    /**
     * These fields are read from preferences once, at construction, so later token changes are not
     * picked up.
     */
    init {
        registerRequest.gameName = AppConstants.primaryKey
        // Missing keys give empty strings, so these fields are never null.
        registerRequest.token = UserStore.preferences.getString("fcm.token", "") ?: ""
        registerRequest.deviceId =
            UserStore.preferences.getString("device.id", "") ?: ""
    }

    /**
     * Takes the picked image (its uri) as the avatar to upload. A null message is ignored and
     * nothing changes.
     */
    fun submitSelectedImage(message: String?) {
        message?.let {
            textColor.value = R.color.white
            // Shown in the avatar: white card, camera icon hidden, overlay cleared.
            isError.value = false
            isVisible.value = true
            isLoading.value = false
            messageText.value = message
            this.message = it
        }
    }

    /** The avatar upload and profile setup that "done" starts are running. */
    fun prepareRegistration() {
        showLoading()
    }
}
