package com.altarel.life.apps.modules.engine

/**
 * Action that only stores the doctor's turn event in the rounds manager.
 */
internal class DoctorTurnAction(private val event: DoctorTurnEvent) : () -> Unit {

    override fun invoke() {
        GameEngine.roundsManager.saveEvent(event)
    }
}
