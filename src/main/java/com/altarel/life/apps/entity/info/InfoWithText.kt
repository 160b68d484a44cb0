/*
 * Text info that Gson maps from the title and description keys; both default to empty strings.
 */
package com.altarel.life.apps.entity.info

import com.google.gson.annotations.SerializedName

data class InfoWithText(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("description")
    var description: String = ""
): Info()
