/*
 * Maps each winning side to a name string resource, a moderator hint string resource and an
 * isBadGuy flag. The flag is true for WEREWOLF, MAFIA, EVIL_MINIONS and SPIES, and false for the
 * others, NONE included.
 */
package com.altarel.life.apps.enums

import androidx.annotation.StringRes
import com.altarel.life.apps.werewolf.R

enum class GameWinnerType(
    @StringRes val nameResId: Int,
    @StringRes val moderatorHintResId: Int,
    val isBadGuy: Boolean
) {
    VILLAGERS(R.string.winner_villagers, R.string.moderator_winner_villagers, false),
    WEREWOLF(R.string.winner_werewolf, R.string.moderator_winner_werewolf, true),
    FOOL(R.string.winner_fool, R.string.moderator_winner_fool, false),
    MAFIA(R.string.winner_mafia, R.string.moderator_winner_mafia, true),
    ROYAL_ARMY(R.string.winner_royal_army, R.string.moderator_winner_royal_army, false),
    EVIL_MINIONS(R.string.winner_evil_minions, R.string.moderator_winner_evil_minions, true),
    RESISTANCE(R.string.winner_resistance, R.string.moderator_winner_resistance, false),
    SPIES(R.string.winner_spies, R.string.moderator_winner_spies, true),
    /**
     * NONE is the no-winner value. It uses R.string.empty for both texts and is not a bad-guy
     * side.
     */
    NONE(R.string.empty, R.string.empty, false)
}
