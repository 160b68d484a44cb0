/*
 * Roles or groups woken up at night, including the ALL entry.
 */
package com.altarel.life.apps.enums

enum class WakeUpRoleType {
    SEER,
    DOCTOR,
    WITCH,
    WEREWOLF,
    WEREWOLVES,
    ALL
}
