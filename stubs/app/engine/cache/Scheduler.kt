// Stand-in for the Facebook SDK internals: isIdle() tells whether the SDK's event executor is idle
// (disabled). The Facebook stand-in runs no event executor work, so it answers false, as the real
// one does once the SDK is set up.
package app.engine.cache

object Scheduler {
    @JvmStatic
    fun isIdle(): Boolean = false
}
