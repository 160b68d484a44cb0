/*
 * Info screens, each pairing an entry with the string resource for its title.
 */
package com.altarel.life.apps.enums

import androidx.annotation.StringRes
import com.altarel.life.apps.werewolf.R

enum class InfoScreenType(
    @StringRes val titleResId: Int
) {
    GAME_MODERATION(R.string.info_game_moderation_title),
    ADVANCED_OPTIONS(R.string.info_advanced_options_title),
    SPECIAL_CHARACTERS(R.string.info_special_characters_title)
}
