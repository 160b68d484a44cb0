package app.spanstyle

// Default span action: does nothing.
object BlueSpanAction : () -> Unit {
	/**
	 * Named no-op used as blueText's default action when none is passed.
	 */
	override fun invoke() {}
}
