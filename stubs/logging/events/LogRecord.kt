// Stand-in for SLF4J's SubstituteLoggingEvent (renamed): the recorded event, with the members
// RoleSelectionTracker's merged logger sets.
package logging.events

import logging.helpers.Logger

class LogRecord {
    var logger: Logger? = null
    var arguments: Array<Any?>? = null
}
