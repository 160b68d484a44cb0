package app.engine.cache

import ij.c_2
import java.util.concurrent.ConcurrentHashMap

class ClientCache {

    companion object {

        @JvmField
        val instance: ClientCache? = null

        /**
         * Shared across threads; holds one c_2 per string key.
         */
        @JvmField
        val cache = ConcurrentHashMap<String, c_2>()
    }
}
