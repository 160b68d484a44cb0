/*
 * Seven reasons why a discussion phase may be triggered, with no fields.
 */
package com.altarel.life.apps.enums

enum class DiscussionReasonType {
    BAD_GUYS_SKIP_TURN,
    BAD_GUYS_NOBODY_KILLED,
    MURDERED_NIGHT,
    ANGEL_DIED,
    PRIEST_PERFORMED_EXORCISM,
    PRIEST_LEAVE,
    PSYCHO_LEAVE
}
