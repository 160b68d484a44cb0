/*
 * Sets the shared forced-update flag, which is later copied to isBlocked.
 */
package app.splash

import kotlin.jvm.internal.Ref

class ForcedUpdateFlag(
	val lockState: Ref.BooleanRef
) : () -> Unit {
	override fun invoke() {
		lockState.element = true
	}
}
