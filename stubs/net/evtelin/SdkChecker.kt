// Stand-in for the Facebook SDK internals that net/evtelin/EventFilter.kt uses to find the in-app
// purchase (billing) client wrapper: available caches the answer; check(context) gives the wrapper
// or null. The Facebook stand-in wraps no billing client, so check gives null.
package net.evtelin

import android.content.Context

object SdkChecker {
    @JvmStatic
    var available: Boolean? = null

    @JvmStatic
    fun check(context: Context?): Any? = null
}
