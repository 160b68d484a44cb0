/*
 * Info variant that pairs a character with a description held as an Android string resource id.
 */
package com.altarel.life.apps.entity.info

import androidx.annotation.StringRes
import com.altarel.life.apps.entity.character.Character

data class InfoWithCharacterAndDescriptionResId(
    val character: Character,
    @StringRes val descriptionResId: Int
): Info()
