/*
 * A shared callback that does nothing and behaves the same as NoOpAction.
 */
package app.photopicker

internal object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
