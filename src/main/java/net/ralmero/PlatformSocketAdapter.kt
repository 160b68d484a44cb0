/*
 * Extends BaseSocketAdapter with the given SSL socket class and declares only an empty companion.
 */
package net.ralmero

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

internal class PlatformSocketAdapter(
  sslSocketClass: Class<in SSLSocket>,
  sslSocketFactoryClass: Class<in SSLSocketFactory>,
  paramsClass: Class<*>
) : BaseSocketAdapter(sslSocketClass) {
  companion object
}
