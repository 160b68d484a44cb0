package app.spanstyle

// Default span action: does nothing.
object RedSpanAction : () -> Unit {
	/**
	 * Named no-op used as redText's default action when none is passed.
	 */
	override fun invoke() {}
}
