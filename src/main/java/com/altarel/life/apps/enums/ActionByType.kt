package com.altarel.life.apps.enums

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName label is the constant name in lowercase; keep that for new entries.
 */
enum class ActionByType {
    @SerializedName("mafia")
    MAFIA,
    @SerializedName("werewolf")
    WEREWOLF,
    @SerializedName("detective")
    DETECTIVE,
    @SerializedName("seer")
    SEER,
    @SerializedName("doctor")
    DOCTOR,
    @SerializedName("witch")
    WITCH,
    @SerializedName("villager")
    VILLAGER,
    @SerializedName("psycho")
    PSYCHO,
    @SerializedName("")
    NONE
}
