/*
 * Gson body reporting ads of a given type; unless set, it counts 1 ad for game
 * AppConstants.secondaryKey on Android.
 */
package com.altarel.life.apps.entity.request

import app.config.AppConstants
import com.google.gson.annotations.SerializedName

data class AdCounterRequest(
    @SerializedName("type")
    val type: String,
    @SerializedName("ads_count")
    val adsCount: Int = 1,
    @SerializedName("game_name")
    val gameName: String = AppConstants.secondaryKey,
    @SerializedName("os_name")
    val osName: String = "Android",
)
