/*
 * Two ways the psycho's turn can be triggered by their death.
 */
package com.altarel.life.apps.enums

enum class PsychoTurnReasonType {
    PSYCHO_KILLED_AT_NIGHT,
    PSYCHO_KILLED_BY_VILLAGERS
}
