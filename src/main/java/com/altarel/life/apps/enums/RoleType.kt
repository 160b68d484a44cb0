package com.altarel.life.apps.enums

import androidx.annotation.StringRes
import com.altarel.life.apps.werewolf.R
import pa.b_2

/**
 * roleName equals each b_2 label, except UNKNOWN, whose roleName is "Unknown".
 */
enum class RoleType(
    val roleName: String,
    @StringRes val roleTitle: Int
) {
    @b_2("Godfather")
    GODFATHER("Godfather", R.string.role_godfather),
    @b_2("Mafia")
    MAFIA("Mafia", R.string.role_mafia),
    @b_2("Detective")
    DETECTIVE("Detective", R.string.role_detective),
    @b_2("Superwolf")
    SUPERWOLF("Superwolf", R.string.role_superwolf),
    /**
     * The constant is WOLF, but its roleName and label are "Werewolf".
     */
    @b_2("Werewolf")
    WOLF("Werewolf", R.string.role_werewolf),
    @b_2("Seer")
    SEER("Seer", R.string.role_seer),
    @b_2("Priest")
    PRIEST("Priest", R.string.role_priest),
    @b_2("Fool")
    FOOL("Fool", R.string.role_fool),
    @b_2("Angel")
    ANGEL("Angel", R.string.role_angel),
    @b_2("Doctor")
    DOCTOR("Doctor", R.string.role_doctor),
    @b_2("Psycho")
    PSYCHO("Psycho", R.string.role_psycho),
    @b_2("Witch")
    WITCH("Witch", R.string.role_witch),
    @b_2("Villager")
    VILLAGER("Villager", R.string.role_villager),
    @b_2("Moderator")
    MODERATOR("Moderator", R.string.role_moderator),
    @b_2("")
    UNKNOWN("Unknown", R.string.empty);

    companion object {
        /**
         * Holds just SUPERWOLF and WOLF; GODFATHER and MAFIA are not included.
         */
        fun getWolfRoles(): List<RoleType> = listOf(SUPERWOLF, WOLF)
    }
}
