package com.altarel.life.apps.enums

import pa.b_2

/**
 * Each b_2 label is the constant name in lowercase; keep that for new entries.
 */
enum class ActionByType {
    @b_2("mafia")
    MAFIA,
    @b_2("werewolf")
    WEREWOLF,
    @b_2("detective")
    DETECTIVE,
    @b_2("seer")
    SEER,
    @b_2("doctor")
    DOCTOR,
    @b_2("witch")
    WITCH,
    @b_2("villager")
    VILLAGER,
    @b_2("psycho")
    PSYCHO,
    @b_2("")
    NONE
}
