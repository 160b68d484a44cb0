/*
 * Puts the doctor to sleep: when the user is the moderator, the event goes to the moderator flow
 * manager; otherwise the listener is told to go to sleep.
 */
package com.altarel.life.apps.modules.engine

internal class DoctorSleepAction(private val event: DoctorSleepEvent) : () -> Unit {

    override fun invoke() {
        val isModeratorX = GameEngine.checkIsUserModerator()

        if (isModeratorX)  {
            GameEngine.moderatorFlowManager.onCharacterSleep(event)
        } else if (isModeratorX.not()) {
            GameEngine.listener?.onGoToSleep()
        }
    }
}
