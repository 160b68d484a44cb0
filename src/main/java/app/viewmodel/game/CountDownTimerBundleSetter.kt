/*
 * Bundle callback that sets the count-down timer extra flag to true.
 */
package app.viewmodel.game

import android.os.Bundle

internal object CountDownTimerBundleSetter : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putBoolean("extra.show.count.down.timer", true)
    }
}
