// Stand-in for the Facebook SDK internals that net/evtelin/EventFilter.kt asks about the SDK's
// environment. The Facebook stand-in is never initialized with a context, so context() is null and
// no device is reported as supported.
package app.sdk

import android.content.Context

object SdkEnvironment {
    @JvmStatic
    fun context(): Context? = null

    @JvmStatic
    fun isDeviceSupported(context: Context?): Boolean = false
}
