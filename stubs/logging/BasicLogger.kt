// Stand-in for the logger interface (SLF4J's Logger, renamed) whose recording implementation R8
// merged into app.roles.RoleSelectionTracker: only the members that class overrides.
package logging

interface BasicLogger {
    val name: String
    fun isTraceEnabled(): Boolean
    fun trace(marker: String)
    fun trace(message: String, argument: Any)
    fun trace(message: String, firstArgument: Any, secondArgument: Any)
    fun trace(message: String, throwable: Throwable)
    fun error(marker: String)
    fun error(message: String, throwable: Throwable)
}
