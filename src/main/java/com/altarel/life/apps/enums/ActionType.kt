package com.altarel.life.apps.enums

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName labels are lowercase past-tense words, in the same style as ActionByType.
 */
enum class ActionType {
    @SerializedName("killed")
    KILLED,
    @SerializedName("saved")
    SAVED,
    @SerializedName("skipped")
    SKIPPED,
    @SerializedName("")
    NONE
}
