/*
 * Forwards TLS socket calls to a delegate adapter that the factory creates from the first socket
 * it matches, then reuses for all later calls. isMatchingSocket asks the factory directly. Until a
 * delegate exists, getSelectedProtocol returns null and configureTls does nothing.
 */
package net.ralmero

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * Socket adapter that creates its delegate through an [AdapterFactory] on the first matching socket
 * and reuses it afterwards.
 */
class DelegatingSocketAdapter(
  private val socketAdapterFactory: AdapterFactory
) : SocketAdapter {

  private var delegate: SocketAdapter? = null

  override fun isMatchingSocket(sslSocket: SSLSocket): Boolean =
    socketAdapterFactory.matchesSocket(sslSocket)

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
    getDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

  override fun configureTls(
    sslSocket: SSLSocket,
    hostName: String?,
    protocols: List<Protocol>
  ) {
    getDelegate(sslSocket)?.configureTls(sslSocket, hostName, protocols)
  }

  /**
   * Synchronized so two threads cannot both create a delegate. Once a delegate is set, it is
   * returned for any socket, even one the factory would not match.
   */
  @Synchronized fun getDelegate(sslSocket: SSLSocket): SocketAdapter? {
    if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
      delegate = socketAdapterFactory.create(sslSocket)
    }

    return delegate
  }

  /**
   * Reports support unconditionally, whatever the factory matches.
   */
  override fun isSupported(): Boolean = true

  interface AdapterFactory {

    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun create(sslSocket: SSLSocket): SocketAdapter?
  }
}
