package app.engine.cache

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class ClientCache {

    companion object {

        @JvmField
        val instance: ClientCache? = null

        /**
         * Shared across threads; holds one JSONObject per string key.
         */
        @JvmField
        val cache = ConcurrentHashMap<String, JSONObject>()
    }
}
