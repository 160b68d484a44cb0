/*
 * Maps each role-action screen to its title string resource. Most titles follow the
 * role_turn_action_title_ pattern, but the titles for WITCH and PRIEST are named differently.
 */
package com.altarel.life.apps.enums

import androidx.annotation.StringRes
import com.altarel.life.apps.werewolf.R

enum class VelreLiaActionScreenType(@StringRes val titleResId: Int) {
    DOCTOR((R.string.role_turn_action_title_doctor)),
    SEER((R.string.role_turn_action_title_seer)),
    DETECTIVE((R.string.role_turn_action_title_detective)),
    /**
     * WITCH uses the _witch_save_kill title.
     */
    WITCH((R.string.role_turn_action_title_witch_save_kill)),
    WEREWOLF((R.string.role_turn_action_title_werewolf)),
    MAFIA((R.string.role_turn_action_title_mafia)),
    PSYCHO((R.string.role_turn_action_title_psycho)),
    /**
     * PRIEST's title is the throw_holy_water string, not a title_ string.
     */
    PRIEST((R.string.role_turn_action_throw_holy_water)),
    VILLAGER((R.string.role_turn_action_title_villager)),
    /**
     * VILLAGER_TIED shares VILLAGER's title, so the two screens differ only by entry.
     */
    VILLAGER_TIED((R.string.role_turn_action_title_villager))
}
