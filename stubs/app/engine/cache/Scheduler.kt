// Stand-in for the Facebook SDK internals: isIdle() tells whether the SDK's event executor is idle
// (disabled). The Facebook stand-in runs no event executor work, so it answers false, as the real
// one does once the SDK is set up. execute() runs a task on the SDK's background executor.
package app.engine.cache

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object Scheduler {
    private val executor: Executor by lazy { Executors.newSingleThreadExecutor() }

    @JvmStatic
    fun isIdle(): Boolean = false

    @JvmStatic
    fun execute(task: Runnable) = executor.execute(task)
}
