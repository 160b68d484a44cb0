package app.ui.ext

/**
 * Shared do-nothing listener for when the checked state needs no handling.
 */
object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) { }
}
