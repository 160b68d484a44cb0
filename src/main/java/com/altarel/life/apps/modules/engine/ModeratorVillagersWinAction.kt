/*
 * Saves the villagers win event and tells the moderator flow the winner is obvious; when isDone is
 * false, GameEngine's win-during-voting handling also runs.
 */
package com.altarel.life.apps.modules.engine

internal class ModeratorVillagersWinAction(private val event: ModeratorVillagersWinEvent) : (Boolean) -> Unit {

    override fun invoke(isDone: Boolean) {
        GameEngine.roundsManager.saveEvent(event)
        GameEngine.moderatorFlowManager.onWinnerIsObvious()

        if (isDone.not()) {
            GameEngine.handleGameWinDuringVoting()
        }
    }
}
