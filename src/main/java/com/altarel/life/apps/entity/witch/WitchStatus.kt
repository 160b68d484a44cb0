/*
 * Holds the witch's killing and saved flags, each defaulting to false.
 */
package com.altarel.life.apps.entity.witch

import com.google.gson.annotations.SerializedName

data class WitchStatus(
        @SerializedName("killing") val killing: Boolean = false,
        @SerializedName("saved") val saved: Boolean = false
)
