/*
 * Puts the detective to sleep: when the user is the moderator, the event goes to the moderator
 * flow manager; otherwise the listener is told to go to sleep.
 */
package com.altarel.life.apps.modules.engine

internal class DetectiveSleepAction(private val event: DetectiveSleepEvent) : () -> Unit {

    override fun invoke() {
        val isModeratorX = GameEngine.checkIsUserModerator()

        if (isModeratorX)  {
            GameEngine.moderatorFlowManager.onCharacterSleep(event)
        } else if (isModeratorX.not()) {
            GameEngine.listener?.onGoToSleep()
        }
    }
}
