package com.altarel.life.apps.enums

import pa.b_2

/**
 * The b_2 labels are lowercase past-tense words, in the same style as ActionByType.
 */
enum class ActionType {
    @b_2("killed")
    KILLED,
    @b_2("saved")
    SAVED,
    @b_2("skipped")
    SKIPPED,
    @b_2("")
    NONE
}
