// Stand-in for SLF4J's SubstituteLoggingEvent (renamed): the recorded event, with the members
// RoleSelectionTracker's merged logger sets.
package logging.events

import logging.Marker
import logging.helpers.Logger

class LogRecord {
    var level: LogLevel? = null
    var marker: Marker? = null
    var logger: Logger? = null
    var message: String? = null
    var threadName: String? = null
    var arguments: Array<Any?>? = null
    var timeStamp: Long = 0
    var throwable: Throwable? = null
}
