package app.api

import android.content.Context
import hi.a0_2
import hi.v_2
import hi.z_2
import app.network.log.LoggingInterceptor
import mj.g_2
import mj.u_2
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

abstract class BaseApiClient {

    abstract val baseUrl: String

    lateinit var okHttpClient: z_2

    lateinit var instance: mj.z_2

    /**
     * Must run before okHttpClient or instance is read, since both are lateinit and throw until
     * assigned here.
     */
    fun configure(context: Context) {
        val builder = z_2.a_2()
        val unit = TimeUnit.MILLISECONDS
        // Timeouts are in milliseconds: 20000L is 20 seconds, the next two are 30 seconds each.
        builder.x = ii.c_2.b("timeout", 20000L, unit)
        builder.y = ii.c_2.b("timeout", 30000L, unit)
        builder.z = ii.c_2.b("timeout", 30000L, unit)

        // Only HTTP/1.1 is used
        val protocolsCopy = listOf(a0_2.HTTP_1_1).toMutableList()
        // With only HTTP_1_1 in the list every check passes; they keep these rules in force if the
        // list changes.
        require(a0_2.H2_PRIOR_KNOWLEDGE in protocolsCopy || a0_2.HTTP_1_1 in protocolsCopy) {
            "protocols must contain h2_prior_knowledge or http/1.1: $protocolsCopy"
        }
        require(a0_2.H2_PRIOR_KNOWLEDGE !in protocolsCopy || protocolsCopy.size <= 1) {
            "protocols containing h2_prior_knowledge cannot use other protocols: $protocolsCopy"
        }
        require(a0_2.HTTP_1_0 !in protocolsCopy) {
            "protocols must not contain http/1.0: $protocolsCopy"
        }
        require(null !in protocolsCopy) {
            "protocols must not contain null"
        }
        protocolsCopy.remove(a0_2.SPDY_3)
        // C is cleared only when the new protocol list differs from the one already on the
        // builder.
        if (protocolsCopy != builder.s) {
            builder.C = null
        }
        builder.s = Collections.unmodifiableList(protocolsCopy)

        // Entries keep the order they are added here, from HeaderInterceptor first to
        // ConnectivityInterceptor last.
        builder.c.add(HeaderInterceptor)
        val loggingInterceptor = ti.a_2()
        loggingInterceptor.b = ti.a_2.a_3.NONE
        builder.c.add(loggingInterceptor)
        builder.c.add(UserAgentInterceptor)
        builder.c.add(e4.a_2(context))
        builder.c.add(LoggingInterceptor())
        builder.c.add(ConnectivityInterceptor(context))
        okHttpClient = z_2(builder)

        val platform = u_2.c
        val converterFactories = ArrayList<Any>()
        val callAdapterFactories = ArrayList<mj.c_2.a_2>()
        val client = okHttpClient
        val urlString = baseUrl
        Objects.requireNonNull(urlString, "baseUrl == null")
        val urlBuilder = v_2.a_2()
        urlBuilder.d(null, urlString)
        val url = urlBuilder.a()
        // The base URL has to end with a slash
        val pathSegments = url.g
        // Fails before any converter or adapter factory is registered, so no client is built from
        // a bad URL.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $url")
        }
        converterFactories.add(nj.a_2(oa.i_2()))
        callAdapterFactories.add(gb.c_2(null))

        val callbackExecutor: Executor = platform.a()
        val adapterFactories = ArrayList(callAdapterFactories)
        val defaultCallAdapterFactory = g_2(callbackExecutor)
        // When platform.a is true, mj.e_2.a and the default factory follow gb.c_2; otherwise only
        // the default factory does.
        adapterFactories.addAll(
            if (platform.a) Arrays.asList<mj.c_2.a_2>(mj.e_2.a, defaultCallAdapterFactory)
            else Collections.singletonList(defaultCallAdapterFactory)
        )
        // Capacity is exact: mj.a_2, the added factories, and one more when platform.a, e.g. 1 + 1
        // + 1 = 3.
        val converters = ArrayList<Any>(converterFactories.size + 1 + (if (platform.a) 1 else 0))
        // mj.a_2 is placed ahead of every converter from converterFactories.
        converters.add(mj.a_2())
        converters.addAll(converterFactories)
        converters.addAll(if (platform.a) Collections.singletonList(mj.q.a) else Collections.emptyList())
        instance = mj.z_2(
            client,
            url,
            Collections.unmodifiableList(converters),
            Collections.unmodifiableList(adapterFactories),
            callbackExecutor,
            false
        )
    }
}
