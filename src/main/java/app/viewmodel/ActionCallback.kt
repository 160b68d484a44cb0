/*
 * Wraps a lambda as a Function0 that runs it on each invoke.
 */
package app.viewmodel

class ActionCallback(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() = action()
}
