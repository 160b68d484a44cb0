/*
 * Gson maps the JSON key coin to countOfCoins and field to field, and both properties default to
 * null.
 */
package com.altarel.life.apps.entity.config

import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("coin")
    var countOfCoins: Int? = null,

    @SerializedName("field")
    var field: String? = null
)
