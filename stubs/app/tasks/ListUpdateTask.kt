// Stand-in for a Facebook SDK internal: the R8-merged task that app/dataflow/ListUpdateAction.kt
// hands to the SDK's executor with an index, the item maps and its kind. The Facebook stand-in
// keeps no SDK state for it to update, so running it changes nothing.
package app.tasks

class ListUpdateTask(index: Int, items: List<Map<String, Any?>>, kind: Int) : Runnable {
    override fun run() {
    }
}
