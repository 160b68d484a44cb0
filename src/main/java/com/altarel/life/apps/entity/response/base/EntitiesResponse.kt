/*
 * Wraps a list read from the "entity" key, defaulting to an empty list.
 */
package com.altarel.life.apps.entity.response.base

import com.google.gson.annotations.SerializedName

data class EntitiesResponse<E>(
        @SerializedName("entity")
        val entities: List<E> = ArrayList()
)
