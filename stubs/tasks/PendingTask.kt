// Stand-in for the Play services Task (renamed) that RoleSelectionTracker's merged Firebase topic
// request returns; continuing it hands the same task back.
package tasks

import java.util.concurrent.Executor

class PendingTask<T> {
    fun continueOnSuccess(executor: Executor, continuation: Any): PendingTask<*> = this
}
