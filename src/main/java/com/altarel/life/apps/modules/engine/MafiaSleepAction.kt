/*
 * Puts a mafia player to sleep. A user who is not the moderator only gets the listener's
 * go-to-sleep call. A moderator routes the event to the moderator flow manager as either a
 * coordinated bad-guy sleep or a single-character sleep.
 */
package com.altarel.life.apps.modules.engine

internal class MafiaSleepAction(private val event: MafiaSleepEvent) : () -> Unit {

    override fun invoke() {
        val isModeratorX = GameEngine.checkIsUserModerator()

        if (isModeratorX)  {
            // Coordination needs the engine flag on and hasGameOnlyOneMafia false; onBadGuysSleep
            // then also receives the sleeping player's id, while onCharacterSleep takes only the
            // event.
            val mafiaCoordinated = GameEngine.badBuyCoordinationOn && GameEngine.hasGameOnlyOneMafia().not()

            if (mafiaCoordinated) {
                GameEngine.moderatorFlowManager.onBadGuysSleep(event, event.playerId)
            } else if (mafiaCoordinated.not()) {
                GameEngine.moderatorFlowManager.onCharacterSleep(event)
            }
        } else if (isModeratorX.not()) {
            GameEngine.listener?.onGoToSleep()
        }
    }
}
