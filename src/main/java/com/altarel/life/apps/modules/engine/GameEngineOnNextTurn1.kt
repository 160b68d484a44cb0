/*
 * Suspends five seconds, then starts the moderator's villager discussion using the
 * checkIsPriestCanThrowHollyWater result.
 */
package com.altarel.life.apps.modules.engine

import kotlinx.coroutines.delay

internal suspend fun gameEngineOnNextTurn1() {
	delay(5000L)
	GameEngine.moderatorFlowManager
		.onVillagerDiscussion(
			GameEngine.checkIsPriestCanThrowHollyWater()
		)
}
