/*
 * Sets the countdown-timer flag to true in the navigation extras passed in.
 */
package app.viewmodel.game

import android.os.Bundle

object CountDownTimerNavigation : (Bundle) -> Unit {
    override fun invoke(extras: Bundle) {
        extras.putBoolean("extra.show.count.down.timer", true)
    }
}
