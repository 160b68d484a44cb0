/*
 * Bundle callback that leaves the given bundle unchanged.
 */
package app.viewmodel.game

import android.os.Bundle

internal object EmptyBundleInitializer : (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {
        /**
         * Do nothing.
         */
    }
}
