/*
 * An empty callback, used wherever an action is required but nothing should happen.
 */
package app.ui.timer

internal object NoOpAction : () -> Unit {

    override fun invoke() {
        // No operation
    }
}
