/*
 * Resets round state for a villagers' discussion: blocks the night character turn, clears voting
 * data and flags the day/night result to be watched again.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.modules.engine.GameEngine.logMessage
import com.altarel.life.apps.modules.engine.GameEngine.onNextTurn
import com.altarel.life.apps.modules.engine.GameEngine.playersManager
import com.altarel.life.apps.modules.engine.GameEngine.roundsManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class VillagersDiscussionForcedTurnHandler(private val forceNextTurn: Boolean) : () -> Unit {

    override fun invoke() {
        roundsManager.onNightCharacterTurnNotAllowed()
        playersManager.resetVotingData()
        roundsManager.onDayNightResultWatchedButNeedToWatchAgain()

        if (forceNextTurn) {
            // GlobalScope ties this to no caller lifecycle, so the turn advance fires one second
            // later regardless.
            GlobalScope.launch {
                delay(1000)

                logMessage("Handle VillagersDiscussion event with force next turn")
                onNextTurn()
            }
        }
    }
}
