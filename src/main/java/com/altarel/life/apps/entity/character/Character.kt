/*
 * Immutable value pairing two Android resource ids, one for a title and one for an image.
 */
package com.altarel.life.apps.entity.character

data class Character(
    val titleResId: Int,
    val imageResId: Int,
)
