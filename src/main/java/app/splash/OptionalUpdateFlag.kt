package app.splash

import kotlin.jvm.internal.Ref

class OptionalUpdateFlag(
	val requestStore: Ref.BooleanRef
) : () -> Unit {
	/**
	 * Only ever sets the flag; nothing here clears it.
	 */
	override fun invoke() {
		requestStore.element = true
	}
}
