package com.altarel.life.apps.entity.request

import app.config.AppConstants
import pa.b_2

/**
 * Only type is required; the defaults report one ad for this game on Android.
 */
data class AdCounterRequest(
    @b_2("type")
    val type: String,
    @b_2("ads_count")
    val adsCount: Int = 1,
    @b_2("game_name")
    val gameName: String = AppConstants.secondaryKey,
    @b_2("os_name")
    val osName: String = "Android",
)
