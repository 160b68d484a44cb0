/*
 * Applies a DayResultEvent by blocking night character turns, passing its results to GameEngine
 * and flagging the result for watching again. An AI-moderated game then sends the tied-vote flag
 * to the listener, and any other moderator type advances the turn.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.enums.ModeratedByType

internal class DayResultAction(private val event: DayResultEvent) : () -> Unit {

    override fun invoke() {
        GameEngine.roundsManager.onNightCharacterTurnNotAllowed()
        GameEngine.handleDayResults(event.results)
        GameEngine.roundsManager.onDayNightResultWatchedButNeedToWatchAgain()

        if (GameEngine.gameModeratorType == ModeratedByType.AI) {
            GameEngine.listener?.onDiscussionResult(GameEngine.roundsManager.isTiedVotesRequested())
        } else {
            GameEngine.onNextTurn()
        }
    }
}
