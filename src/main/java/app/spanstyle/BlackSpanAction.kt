package app.spanstyle

// Default span action: does nothing.
object BlackSpanAction : () -> Unit {
	/**
	 * Named no-op used as blackText's default action when none is passed.
	 */
	override fun invoke() {}
}
