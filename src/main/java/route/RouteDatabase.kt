package route

import okhttp3.Route

/**
 * Routes that failed when connecting to a target address.
 */
class RouteDatabase {
    /**
     * A LinkedHashSet keeps failed routes in the order they were added and stores a repeated
     * failure only once.
     */
    val failedRoutes: MutableSet<Route> = LinkedHashSet()
}
