package route

import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Route
import java.net.InetSocketAddress
import java.net.Proxy

/** Selects routes to connect to an origin server.  */
class RouteSelector(
    private val address: Address,
    private val routeDatabase: RouteDatabase,
    private val call: Call,
    private val eventListener: EventListener,
) {
    // State for lazily specifying each proxy.
    private var proxies: List<Proxy> = emptyList()
    /**
     * This is the position in proxies of the next proxy to try. It restarts at 0 whenever proxies
     * is replaced.
     */
    private var nextProxyIndex = 0

    /* Socket addresses for the current proxy server. */
    // State for negotiating the next socket address to use.
    private var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    /* Routes that have failed and worth trying again. */
    // State for negotiating failed routes
    private val postponedRoutes: MutableList<Route> = mutableListOf()

    init {
        // This runs during construction, so hasNext() can be asked at once and proxies is never
        // empty.
        resetNextProxy(address.url, address.proxy)
    }

    /** Returns true if there's another route to attempt.  */
    operator fun hasNext(): Boolean {
        // This is true while untried proxies remain or postponed routes are waiting.
        return hasNextProxy() || postponedRoutes.isNotEmpty()
    }

    /** Prepares the proxy servers to try.  */
    private fun resetNextProxy(url: HttpUrl, proxy: Proxy?) {
        // If the user specifies a proxy, try that and only that.
        proxies = if (proxy != null) {
            // A proxy set on the address is the only one tried, and the ProxySelector is never
            // consulted.
            listOf(proxy)
        } else {
            val last = url.toUri()
            // A URI with no host gives nothing to select a proxy for, so the connection goes
            // direct.
            if (last.host == null) {
                listOf(Proxy.NO_PROXY)
            } else {
                // Ask the ProxySelector; without any choice, connect directly.
                val proxiesOrNull: List<Proxy>? = address.proxySelector.select(last)
                // A null or empty answer falls back to a direct connection rather than leaving no
                // proxies.
                if (proxiesOrNull.isNullOrEmpty()) {
                    listOf(Proxy.NO_PROXY)
                } else {
                    // The selector's answer is copied, so later changes to its list don't affect
                    // iteration.
                    proxiesOrNull.toList()
                }
            }
        }.also {
            // also() runs after the new list is assigned, so the index always matches the current
            // list.
            nextProxyIndex = 0
        }
    }

    private fun hasNextProxy(): Boolean {
        return nextProxyIndex < proxies.size
    }

    /** A group of selected routes that connect to a specific address.  */
    class RouteSelection(private val routes: List<Route>) {
        // State for negotiating the next route to attempt.
        private var nextIndex = 0

        operator fun hasNext(): Boolean {
            // An empty routes list makes this false from the start.
            return nextIndex < routes.size
        }

        operator fun next(): Route {
            // Each route is returned once, in list order. Asking past the end throws instead of
            // repeating.
            if (!hasNext()) throw NoSuchElementException()
            return routes[nextIndex].also {
                nextIndex++
            }
        }

    }
}
