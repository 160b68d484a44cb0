/*
 * Lists the four supported games, pairing each lowercase gameName with its package string; look
 * games up by entry rather than rebuilding those strings.
 */
package com.altarel.life.apps.enums

/**
 * Each packageName is "com.altarel.life.apps." plus gameName, e.g. "com.altarel.life.apps.avalon".
 */
enum class GameType(
    val gameName: String,
    val packageName: String
) {
    MAFIA("mafia", "com.altarel.life.apps.mafia"),
    WEREWOLF("werewolf", "com.altarel.life.apps.werewolf"),
    AVALON("avalon", "com.altarel.life.apps.avalon"),
    RESISTANCE("resistance", "com.altarel.life.apps.resistance")
}
