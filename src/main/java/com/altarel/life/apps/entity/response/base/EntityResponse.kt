/*
 * Wraps one nullable value read from "entity", defaulting to null.
 */
package com.altarel.life.apps.entity.response.base

import com.google.gson.annotations.SerializedName

data class EntityResponse<E>(
        @SerializedName("entity")
        val entity: E? = null
)
