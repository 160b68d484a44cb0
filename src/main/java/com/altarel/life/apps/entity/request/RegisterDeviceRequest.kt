package com.altarel.life.apps.entity.request

import pa.b_2

/**
 * All three fields default to empty strings, so an unset token or deviceId stays blank.
 */
data class RegisterDeviceRequest(
    @b_2("game_name")
    var gameName: String = "",
    @b_2("fcm_token")
    var token: String = "",
    @b_2("device_id")
    var deviceId: String = ""
)
