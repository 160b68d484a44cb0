package app.spanstyle

// Default span action: does nothing.
object PlainSpanAction : () -> Unit {
	/**
	 * No-op action object; no span builder here uses it as a default.
	 */
	override fun invoke() {}
}
