/*
 * Timer reasons; PRIEST_DECIDE is currently the only entry.
 */
package com.altarel.life.apps.enums

enum class ModeratorTimerReasonType {
    PRIEST_DECIDE
}
