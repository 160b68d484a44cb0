/*
 * Two cases for a night where nobody was killed.
 */
package com.altarel.life.apps.enums

enum class ModeratorNobodyKilledType {
    NO_ONE_KILLED,
    BY_VILLAGERS
}
