/*
 * Request body registering a device id and FCM token for a named game, keyed by Gson annotations.
 */
package com.altarel.life.apps.entity.request

import com.google.gson.annotations.SerializedName

data class RegisterDeviceRequest(
    @SerializedName("game_name")
    var gameName: String = "",
    @SerializedName("fcm_token")
    var token: String = "",
    @SerializedName("device_id")
    var deviceId: String = ""
)
