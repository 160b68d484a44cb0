/*
 * Kinds of results a player has seen: night, day, exorcism or psycho.
 */
package com.altarel.life.apps.enums

enum class WatchedResultType {
    NIGHT_RESULT,
    DAY_RESULT,
    EXORCISM_RESULT,
    PSYCHO_RESULT
}
