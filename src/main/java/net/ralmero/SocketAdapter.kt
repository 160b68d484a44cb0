/*
 * Contract for matching an SSL socket, reading its selected protocol, configuring TLS, and
 * reporting support.
 */
package net.ralmero

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

interface SocketAdapter {
  fun isMatchingSocket(sslSocket: SSLSocket): Boolean

  fun getSelectedProtocol(sslSocket: SSLSocket): String?

  fun configureTls(
    sslSocket: SSLSocket,
    hostName: String?,
    protocols: List<Protocol>
  )

  fun isSupported(): Boolean
}
