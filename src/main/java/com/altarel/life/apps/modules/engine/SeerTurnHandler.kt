/*
 * Hands the seer turn event to the rounds manager's saveEventWhen, with the seer-turn-expected
 * check as its condition.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.modules.engine.GameEngine.roundsManager

internal class SeerTurnHandler(private val event: SeerTurnEvent) : () -> Unit {

    override fun invoke() {
        roundsManager.saveEventWhen(event, { roundsManager.isSeerTurnExpected() })
    }
}
