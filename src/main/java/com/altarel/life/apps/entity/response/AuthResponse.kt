/*
 * Pairs a token with the User read from the "entity" key; both properties have defaults, allowing
 * construction without arguments.
 */
package com.altarel.life.apps.entity.response

import com.google.gson.annotations.SerializedName
import com.altarel.life.apps.entity.user.User

data class AuthResponse(
        @SerializedName("token")
        var token: String = "",
        @SerializedName("entity")
        var user: User = User()
)
