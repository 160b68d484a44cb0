/*
 * Sends the tied-vote flag to the listener, waits two seconds, then triggers GameEngine's game
 * win.
 */
package com.altarel.life.apps.modules.engine

import kotlinx.coroutines.delay

suspend fun gameWinDuringVotingDelayed() {
    GameEngine.listener?.onDiscussionResult(GameEngine.roundsManager.isTiedVotesRequested())

    delay(2000)
    GameEngine.onGameWin()
}
