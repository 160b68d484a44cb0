// Stand-in for SLF4J's event Level (renamed): the levels RoleSelectionTracker's merged logger uses.
package logging.events

enum class LogLevel { TRACE, ERROR }
