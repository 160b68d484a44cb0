/*
 * Sends game_name and device_id as a Gson body, and both default to empty strings.
 */
package com.altarel.life.apps.entity.request

import com.google.gson.annotations.SerializedName

data class LogOutRequest(

    @SerializedName("game_name")
    var gameName:String = "",

    @SerializedName("device_id")
    var deviceId:String = ""
)
