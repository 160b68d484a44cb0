/*
 * After one second, calls the action with true when the rounds manager's isVillagersVoting is
 * false.
 */
package com.altarel.life.apps.modules.engine

import kotlinx.coroutines.delay

internal suspend inline fun gameEngineWaitForVotingResultAndExecute1(
	crossinline action: (isVotingOver: Boolean) -> Unit
) {
	delay(1000L)
	action(!GameEngine.roundsManager.isVillagersVoting)
}
