/*
 * Handles a werewolf sleeping: a moderator user routes the event to the moderator flow, others
 * sleep through the listener.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.modules.engine.GameEngine.badBuyCoordinationOn
import com.altarel.life.apps.modules.engine.GameEngine.checkIsUserModerator
import com.altarel.life.apps.modules.engine.GameEngine.hasGameOnlyOneWolf
import com.altarel.life.apps.modules.engine.GameEngine.listener
import com.altarel.life.apps.modules.engine.GameEngine.moderatorFlowManager

internal class WerewolfSleepHandler(private val event: WerewolfSleepEvent) : () -> Unit {

    override fun invoke() {
        val isUserModerator = checkIsUserModerator()

        when {
            isUserModerator -> {
                // The bad-guys sleep, given the event's player id, runs only when
                // badBuyCoordinationOn is set and hasGameOnlyOneWolf is false; e.g. coordination
                // on with two wolves takes it, one wolf does not.
                val isNeedToUseManagerForWolfKill = badBuyCoordinationOn && !hasGameOnlyOneWolf()
                if (isNeedToUseManagerForWolfKill) {
                    moderatorFlowManager.onBadGuysSleep(event, event.playerId)
                } else {
                    moderatorFlowManager.onCharacterSleep(event)
                }
            }
            !isUserModerator -> listener?.onGoToSleep()
        }
    }
}
