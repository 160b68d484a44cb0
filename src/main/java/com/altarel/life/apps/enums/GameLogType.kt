/*
 * Log categories, each with an uppercase display title using spaces.
 */
package com.altarel.life.apps.enums

enum class GameLogType(val title: String) {
    NETWORK_CALL("NETWORK CALL"),
    MESSAGE("MESSAGE"),
    GAME_EVENT("GAME EVENT")
}
