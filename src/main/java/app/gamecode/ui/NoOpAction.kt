/*
 * No-argument callback that does nothing, for wherever a () -> Unit is required.
 */
package app.gamecode.ui

class NoOpAction : () -> Unit {
    override fun invoke() {}
}
