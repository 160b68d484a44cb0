/*
 * A Bundle consumer that adds nothing, used as the default extras.
 */
package app.ui.ext

import android.os.Bundle

object EmptyBundleConsumer : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) { }
}
