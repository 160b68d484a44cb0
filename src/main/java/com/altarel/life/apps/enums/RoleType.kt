/*
 * Lists player roles, each with a display name and a title string resource. Gson reads and writes
 * roles by their SerializedName labels. Find wolf roles through the companion helper rather than
 * comparing entries by hand.
 */
package com.altarel.life.apps.enums

import androidx.annotation.StringRes
import com.altarel.life.apps.werewolf.R
import com.google.gson.annotations.SerializedName

/**
 * roleName equals each SerializedName label, except UNKNOWN, whose roleName is "Unknown".
 */
enum class RoleType(
    val roleName: String,
    @StringRes val roleTitle: Int
) {
    @SerializedName("Godfather")
    GODFATHER("Godfather", R.string.role_godfather),
    @SerializedName("Mafia")
    MAFIA("Mafia", R.string.role_mafia),
    @SerializedName("Detective")
    DETECTIVE("Detective", R.string.role_detective),
    @SerializedName("Superwolf")
    SUPERWOLF("Superwolf", R.string.role_superwolf),
    /**
     * Both labels are "Werewolf" while the constant is WOLF, so JSON and roleName never contain
     * "Wolf".
     */
    @SerializedName("Werewolf")
    WOLF("Werewolf", R.string.role_werewolf),
    @SerializedName("Seer")
    SEER("Seer", R.string.role_seer),
    @SerializedName("Priest")
    PRIEST("Priest", R.string.role_priest),
    @SerializedName("Fool")
    FOOL("Fool", R.string.role_fool),
    @SerializedName("Angel")
    ANGEL("Angel", R.string.role_angel),
    @SerializedName("Doctor")
    DOCTOR("Doctor", R.string.role_doctor),
    @SerializedName("Psycho")
    PSYCHO("Psycho", R.string.role_psycho),
    @SerializedName("Witch")
    WITCH("Witch", R.string.role_witch),
    @SerializedName("Villager")
    VILLAGER("Villager", R.string.role_villager),
    @SerializedName("Moderator")
    MODERATOR("Moderator", R.string.role_moderator),
    /**
     * UNKNOWN serializes to an empty string and shows R.string.empty as its title.
     */
    @SerializedName("")
    UNKNOWN("Unknown", R.string.empty);

    companion object {
        /**
         * Returns only SUPERWOLF and WOLF, in that order, as a new list on each call. GODFATHER
         * and MAFIA are not included.
         */
        fun getWolfRoles(): List<RoleType> = listOf(SUPERWOLF, WOLF)
    }
}
