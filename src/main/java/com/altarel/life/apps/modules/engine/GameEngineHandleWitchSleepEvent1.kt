/*
 * Callback with no arguments for a witch sleep event. For moderators it hands the event to the
 * moderator flow manager; for everyone else it only calls onGoToSleep on the engine listener, if
 * one is set.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.modules.engine.listeners.GameEventListener
import kotlin.jvm.internal.Lambda

class GameEngineHandleWitchSleepEvent1(
	private val event: WitchSleepEvent
) : Lambda<Unit>(0), Function0<Unit> {
	override fun invoke() {

		if (GameEngine.checkIsUserModerator()) {
			GameEngine.moderatorFlowManager.onCharacterSleep(event)
		} else {
			val listener: GameEventListener? = GameEngine.listener
			listener?.onGoToSleep()
		}
	}
}
