/*
 * Writes the tied-votes value into the navigation extras under the waiting screen type key,
 * replacing any earlier value.
 */
package app.viewmodel.game

import android.os.Bundle
import com.altarel.life.apps.enums.WaitingForScreenType

object TiedVotesWaitingNavigation : (Bundle) -> Unit {
    override fun invoke(extras: Bundle) {
        extras.putSerializable(
            "extra.waiting.for.screen.type",
            WaitingForScreenType.TIED_VOTES
        )
    }
}
