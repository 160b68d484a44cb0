/*
 * String callback that ignores its argument, for wherever a (String) -> Unit is expected.
 */
package app.gamecode.ui

class NoOpStringConsumer : (String) -> Unit {
    override fun invoke(p1: String) {}
}
