/*
 * Drives TLS setup on one socket class through four Method handles looked up once, when the
 * adapter is built. configureTls and getSelectedProtocol first check that the socket is an
 * instance of that class; for any other socket they do nothing or return null. isSupported is true
 * only when OkHttp's Platform detects Android.
 */
package net.ralmero

import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import java.lang.reflect.Method
import javax.net.ssl.SSLSocket

/**
 * Configures TLS on sockets of [sslSocketClass] through the OpenSSL socket's own methods, looked up
 * by reflection: session tickets, the host name for SNI and the ALPN protocol list.
 */
open class BaseSocketAdapter(private val sslSocketClass: Class<in SSLSocket>) : SocketAdapter {
    /**
     * getDeclaredMethod finds only a method declared on sslSocketClass itself, while the other
     * three lookups use getMethod, which also finds public inherited ones. A missing method throws
     * NoSuchMethodException at construction.
     */
    private val setUseSessionTickets: Method =
        sslSocketClass.getDeclaredMethod("setUseSessionTickets", Boolean::class.javaPrimitiveType)
    private val setHostname: Method = sslSocketClass.getMethod("setHostname", String::class.java)
    private val getAlpnSelectedProtocol: Method = sslSocketClass.getMethod("getAlpnSelectedProtocol")
    private val setAlpnProtocols: Method = sslSocketClass.getMethod("setAlpnProtocols", ByteArray::class.java)

    override fun isSupported(): Boolean = Platform.isAndroid

    override fun isMatchingSocket(sslSocket: SSLSocket): Boolean = sslSocketClass.isInstance(sslSocket)

    override fun configureTls(sslSocket: SSLSocket, hostName: String?, protocols: List<Protocol>) {
        if (!isMatchingSocket(sslSocket)) return
        setUseSessionTickets.invoke(sslSocket, true)
        if (hostName != null) setHostname.invoke(sslSocket, hostName)
        // concatLengthPrefixed encodes the protocol names as ALPN wire bytes, each name preceded
        // by its length byte.
        setAlpnProtocols.invoke(sslSocket, Platform.concatLengthPrefixed(protocols))
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        if (!isMatchingSocket(sslSocket)) return null
        // A null result comes back as null; otherwise the bytes are read as UTF-8, giving a name
        // such as h2.
        val protocol = getAlpnSelectedProtocol.invoke(sslSocket) as ByteArray?
        return protocol?.toString(Charsets.UTF_8)
    }
}
