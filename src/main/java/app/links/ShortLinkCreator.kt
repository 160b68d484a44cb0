/*
 * Asks Firebase to shorten a long dynamic link. When the task completes, exactly one callback
 * runs: onSuccess with the short link text, or onFailure after a log entry. An exception thrown
 * while building the request reaches the caller, and neither callback runs.
 */
package app.links

import android.net.Uri
import android.util.Log
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

/**
 * Create short dynamic link using the long uri.
 */
fun createShortLink(
    uri: Uri,
    onSuccess: (String) -> Unit,
    onFailure: () -> Unit
) {
    // Sets only the long link, so every parameter comes from uri itself.
    val buildRequest: DynamicLink.Builder.() -> Unit = {
        longLink = uri
    }
    val request = FirebaseDynamicLinks.getInstance()
        .createDynamicLink()
    buildRequest.invoke(request)

    // Throws IllegalArgumentException when no API key is set; suffix 2 asks for a short link
    val dynamicLinkTask = request.buildShortDynamicLink(2)
    // The listeners are added without an executor, so Play Services runs them on the main thread.
    dynamicLinkTask
        .addOnSuccessListener {
            // A successful task can still have a null short link, and that case is treated as a
            // failure.
            val shortLink: Uri? = it.shortLink
            if (shortLink != null) {
                onSuccess(shortLink.toString())
            } else {
                Log.e(
                    "DynamicLinks",
                    "Create Firebase Dynamic Links for share failed with exception: uri = NULL"
                )
                onFailure()
            }
        }
        .addOnFailureListener {
            // Logs the task's exception together with the message before calling onFailure.
            Log.e(
                "DynamicLinks",
                "Create Firebase Dynamic Links for share failed",
                it
            )
            onFailure()
        }
}
