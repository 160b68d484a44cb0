/*
 * Adapts Bouncy Castle JSSE sockets. It sets the ALPN protocol list through the socket's BC
 * parameters and reads back the negotiated protocol. The companion factory creates an adapter only
 * for BCSSLSocket instances, and only when the Bouncy Castle platform is supported.
 */
package net.ralmero

import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isMatchingSocket(socket: SSLSocket): Boolean = socket is BCSSLSocket

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // No matching check runs first, so a non-Bouncy Castle socket makes this cast throw
        // ClassCastException.
        socket as BCSSLSocket

        val applicationProtocol = socket.applicationProtocol

        return when {
            // A null protocol and an empty one both become null.
            applicationProtocol == null || applicationProtocol == "" -> null
            else -> applicationProtocol
        }
    }

    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Sockets that do not match are left unconfigured, and the method returns without an
        // error.
        if (!isMatchingSocket(socket)) return

        socket as BCSSLSocket
        // The parameters are read, updated and set back so that the new ALPN names reach the
        // socket.
        val parameters = socket.parameters
        val names = Platform.alpnProtocolNames(protocols)
        parameters.applicationProtocols = names.toTypedArray()
        socket.parameters = parameters
    }

    override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported

    companion object {
        val factory: DelegatingSocketAdapter.AdapterFactory = object : DelegatingSocketAdapter.AdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

            // Each call returns a new adapter that holds no state, and the socket argument is not
            // used.
            override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
        }
    }
}
