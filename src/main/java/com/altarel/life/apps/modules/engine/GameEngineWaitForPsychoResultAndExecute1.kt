/*
 * After one second, calls the action with true when the rounds manager's isPsychoTurn is false.
 */
package com.altarel.life.apps.modules.engine

import kotlinx.coroutines.delay

internal suspend inline fun gameEngineWaitForPsychoResultAndExecute1(
	crossinline action: (isPsychoTurnOver: Boolean) -> Unit
) {
	delay(1000L)
	action(!GameEngine.roundsManager.isPsychoTurn)
}
