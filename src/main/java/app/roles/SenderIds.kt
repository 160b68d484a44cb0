package app.roles

/**
 * Stand-in for Firebase Messaging's sender id lookup, as RoleSelectionTracker's merged topic
 * request calls it: the default sender id of the app the RPC belongs to (none here).
 */
object SenderIds {
    fun defaultFor(owner: Any?): String = owner?.toString().orEmpty()
}
