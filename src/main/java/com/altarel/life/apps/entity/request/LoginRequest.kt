/*
 * Login payload of an access token, game name and device details, each serialized by Gson under
 * its annotated key.
 */
package com.altarel.life.apps.entity.request

import com.google.gson.annotations.SerializedName

/**
 * All fields default to empty strings, so unset values are sent as "" rather than left out.
 */
data class LoginRequest(
    @SerializedName("accessToken")
    var token: String = "",

    @SerializedName("game_name")
    var gameName: String = "",

    @SerializedName("os_name")
    var osName: String = "",

    @SerializedName("os_version")
    var osVersion: String = "",

    @SerializedName("device_manufacturer")
    var deviceManufacturer: String = "",

    @SerializedName("device_model")
    var deviceModel: String = "",

    @SerializedName("device_id")
    var deviceId: String = ""
)
