/*
 * Suspends one second without blocking the thread, then runs the given action.
 */
package com.altarel.life.apps.modules.engine

import kotlinx.coroutines.delay

internal suspend inline fun gameEngineWaitForEventAndExecute1(
	crossinline action: () -> Unit
) {
	delay(1000L)
	action()
}
