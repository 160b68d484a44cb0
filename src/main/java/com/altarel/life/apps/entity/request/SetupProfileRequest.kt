/*
 * Profile setup body whose name and avatar URL are nullable and default to null.
 */
package com.altarel.life.apps.entity.request

import com.google.gson.annotations.SerializedName

data class SetupProfileRequest(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("profile_url")
    var avatarUrl: String? = null
)
