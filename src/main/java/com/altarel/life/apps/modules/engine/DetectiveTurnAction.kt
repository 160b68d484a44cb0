package com.altarel.life.apps.modules.engine

/**
 * Action that only stores the detective's turn event in the rounds manager.
 */
internal class DetectiveTurnAction(private val event: DetectiveTurnEvent) : () -> Unit {

    override fun invoke() {
        GameEngine.roundsManager.saveEvent(event)
    }
}
