/*
 * Records whether a game screen was opened from joining by code or from hosting.
 */
package com.altarel.life.apps.enums

enum class OpenGameFlowType {
    OPEN_FROM_JOIN_BY_CODE_FLOW,
    OPEN_FROM_HOST_GAME_FLOW
}
