/*
 * Callback with no arguments that passes the witch status it was built with to the moderator flow
 * manager when invoked.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.entity.witch.WitchStatus
import kotlin.jvm.internal.Lambda

class GameEngineHandleWitchStatus1(
	private val status: WitchStatus
) : Lambda<Unit>(0), Function0<Unit> {
	override fun invoke() {
		GameEngine.moderatorFlowManager.handleWitchStatus(status)
	}
}
