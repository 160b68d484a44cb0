package app.spanstyle

// Default span action: does nothing.
object GreenSpanAction : () -> Unit {
	/**
	 * Named no-op used as greenText's default action when none is passed.
	 */
	override fun invoke() {}
}
