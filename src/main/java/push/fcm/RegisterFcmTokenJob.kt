package push.fcm

import android.util.Log
import networking.NetworkResult
import app.repository.DeviceRepository
import app.session.UserStore
import com.altarel.life.apps.entity.request.RegisterDeviceRequest
import com.altarel.life.apps.modules.firebase.pushnotifications.FirebaseInstanceService

/** Registers the FCM token with the server. */
suspend fun FirebaseInstanceService.registerFcmToken(token: String) {
    // A missing or null device id is sent as an empty string.
    val body = RegisterDeviceRequest(
        rh.i_2.z("werewolf"),
        token,
        UserStore.preferences.getString("device.id", "") ?: ""
    )
    // The result is only logged. This function neither retries nor throws on failure.
    when (DeviceRepository.registerDevice(body)) {
        is NetworkResult.Success -> Log.e("FCM", "Register FCM token SUCCESS")
        is NetworkResult.Error -> Log.e("FCM", "Register FCM token FAILED")
    }
}
