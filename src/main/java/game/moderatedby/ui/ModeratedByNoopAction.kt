/*
 * Shared do-nothing callback for any slot needing a () -> Unit.
 */
package game.moderatedby.ui

object ModeratedByNoopAction : () -> Unit {
    override fun invoke() = Unit
}
