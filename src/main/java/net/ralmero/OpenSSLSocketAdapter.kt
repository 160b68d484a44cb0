package net.ralmero

import javax.net.ssl.SSLSocket

/** The adapter for a platform's OpenSSLSocketImpl class (see PlatformFactory). */
class OpenSSLSocketAdapter(sslSocketClass: Class<in SSLSocket>) : BaseSocketAdapter(sslSocketClass)
