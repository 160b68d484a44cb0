/*
 * Observer for ModeratedByType values that discards every value it receives.
 */
package game.moderatedby.ui

import com.altarel.life.apps.enums.ModeratedByType

object ModeratedByTypeObserver : (ModeratedByType) -> Unit {
    override fun invoke(it: ModeratedByType) = Unit
}
