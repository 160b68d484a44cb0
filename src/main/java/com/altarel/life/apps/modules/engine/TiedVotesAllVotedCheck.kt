/*
 * True when the players manager's not-voted list is empty, meaning every player has voted.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.modules.engine.GameEngine.playersManager

internal val tiedVotesAllVotedCheck: () -> Boolean = {
    val playersWhoNotVoted = playersManager.playersWhoNotVoted
    playersWhoNotVoted.isEmpty()
}
