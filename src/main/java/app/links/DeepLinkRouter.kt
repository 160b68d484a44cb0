/*
 * Routes the Uri given at construction to a DynamicLinkRoute and passes it to onResult; the
 * PendingDynamicLinkData argument is never read.
 */
package app.links

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class DeepLinkRouter(private val onResult: (DynamicLinkRoute) -> Unit, private val uri: Uri) :
    (PendingDynamicLinkData?) -> Unit {

    override fun invoke(scope: PendingDynamicLinkData?) {
        val link = when {
            // Checked first, so a path containing "/link" wins even when the string also contains
            // "/game".
            uri.path.orEmpty().contains("/link") -> LinkRoute()
            uri.toString().contains("/game") -> LinkConfigSupplier.helper.createRoute(uri)
            else -> UnknownRoute()
        }
        onResult(link)
    }
}
