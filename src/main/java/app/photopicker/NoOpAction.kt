/*
 * A shared action that does nothing, for places that require a callback.
 */
package app.photopicker

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
