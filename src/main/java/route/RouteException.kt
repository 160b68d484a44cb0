package route

import java.io.IOException

/**
 * An exception thrown when a route fails to establish a connection.
 */
class RouteException(val firstConnectException: IOException) : RuntimeException(firstConnectException) {
    /**
     * This starts as the first failure and can be reassigned, while firstConnectException stays
     * the cause.
     */
    var lastConnectException: IOException = firstConnectException
}
