/*
 * Ignores the type and schedules a ListUpdateTask for the given index over items, passing 3.
 */
package app.dataflow

import app.engine.cache.Scheduler
import app.tasks.ListUpdateTask

class ListUpdateAction(val items: List<Map<String, Any?>>) : (String, Int) -> Unit {

    override fun invoke(type: String, index: Int) {
        Scheduler.execute(
            ListUpdateTask(index, items, 3)
        )
    }
}
