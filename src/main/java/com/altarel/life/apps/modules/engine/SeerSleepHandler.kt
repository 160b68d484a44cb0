/*
 * Handles the seer going to sleep: a moderator user passes the event to the moderator flow, and
 * anyone else is sent to sleep through the listener.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.modules.engine.GameEngine.checkIsUserModerator
import com.altarel.life.apps.modules.engine.GameEngine.listener
import com.altarel.life.apps.modules.engine.GameEngine.moderatorFlowManager

internal class SeerSleepHandler(private val event: SeerSleepEvent) : () -> Unit {

    override fun invoke() {
        val isUserModerator = checkIsUserModerator()

        when {
            isUserModerator -> moderatorFlowManager.onCharacterSleep(event)
            !isUserModerator -> listener?.onGoToSleep()
        }
    }
}
