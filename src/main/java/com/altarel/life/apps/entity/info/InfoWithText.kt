package com.altarel.life.apps.entity.info

import pa.b_2

/**
 * Both fields default to empty, so Kotlin also generates a no-argument constructor.
 */
data class InfoWithText(
    @b_2("title")
    var title: String = "",
    @b_2("description")
    var description: String = ""
): Info()
