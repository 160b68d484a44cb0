package push.fcm

import android.util.Log
import networking.NetworkResult
import networking.safeApiCall
import zd.registerDevice
import app.session.UserStore
import com.altarel.life.apps.entity.request.RegisterDeviceRequest
import com.altarel.life.apps.modules.firebase.pushnotifications.FirebaseInstanceService

/** The service calls the job by this name, with itself and the new token. */
suspend fun RegisterFcmTokenJob(service: FirebaseInstanceService, token: String) = service.registerFcmToken(token)

/** Registers the FCM token with the server. */
suspend fun FirebaseInstanceService.registerFcmToken(token: String) {
    // A missing or null device id is sent as an empty string.
    val body = RegisterDeviceRequest(
        "werewolf".capitalize(),
        token,
        UserStore.preferences.getString("device.id", "") ?: ""
    )
    // The result is only logged. This function neither retries nor throws on failure.
    when (safeApiCall { registerDevice(body) }) {
        is NetworkResult.Success -> Log.e("FCM", "Register FCM token SUCCESS")
        is NetworkResult.Error -> Log.e("FCM", "Register FCM token FAILED")
    }
}
