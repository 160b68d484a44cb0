/*
 * Optional click, color, font and text settings for one text span.
 */
package com.altarel.life.apps.entity.properties

data class SpanProperties(
    val clickAction: () -> Unit = {},
    val colorResId: Int? = null,
    val fontResId: Int? = null,
    val spanTextResId: Int? = null,
    val spanText: String? = null
)
