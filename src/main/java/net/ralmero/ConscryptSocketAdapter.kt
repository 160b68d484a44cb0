/*
 * getSelectedProtocol and configureTls first check Conscrypt.isConscrypt. A socket that does not
 * match gets a null protocol and keeps its configuration. A matching socket gets session tickets
 * and ALPN names through Conscrypt's static helpers. The companion factory adds a
 * ConscryptPlatform support check before it creates a new adapter.
 */
package net.ralmero

import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

/** Configures TLS extensions on Conscrypt sockets. */
class ConscryptSocketAdapter : SocketAdapter {

    override fun isMatchingSocket(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        if (!isMatchingSocket(socket)) return null

        // The value is returned as Conscrypt reports it, and an empty string is not mapped to
        // null.
        return Conscrypt.getApplicationProtocol(socket)
    }

    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (!isMatchingSocket(socket)) return

        Conscrypt.setUseSessionTickets(socket, true)

        // The Protocol list is turned into the ALPN name strings before it is handed to Conscrypt.
        val names = Platform.alpnProtocolNames(protocols)
        Conscrypt.setApplicationProtocols(socket, names.toTypedArray())
    }

    override fun isSupported(): Boolean = ConscryptPlatform.isSupported

    companion object {
        val factory: DelegatingSocketAdapter.AdapterFactory = object : DelegatingSocketAdapter.AdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

            override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
        }
    }
}
