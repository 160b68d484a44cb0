package com.altarel.life.apps.entity.request

import pa.b_2

/**
 * Both fields are nullable and default to null, so either may be left unset.
 */
data class SetupProfileRequest(
    @b_2("name")
    var name: String? = null,
    @b_2("profile_url")
    var avatarUrl: String? = null
)
