/*
 * Callback with no arguments that saves its witch turn event through the engine's rounds manager
 * when invoked.
 */
package com.altarel.life.apps.modules.engine

import kotlin.jvm.internal.Lambda

class GameEngineHandleWitchTurnEvent1(
	private val event: WitchTurnEvent
) : Lambda<Unit>(0), Function0<Unit> {
	override fun invoke() {
		GameEngine.roundsManager.saveEvent(event)
	}
}
