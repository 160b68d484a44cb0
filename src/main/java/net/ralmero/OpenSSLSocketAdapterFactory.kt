package net.ralmero

import javax.net.ssl.SSLSocket

/** Creates adapters for sockets whose class lives in the given package. */
class PlatformFactory(val packageName: String) : DelegatingSocketAdapter.AdapterFactory {
    /**
     * The trailing dot keeps "a.b" from matching classes in "a.bc".
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket.javaClass.name.startsWith("$packageName.")

    override fun create(sslSocket: SSLSocket): SocketAdapter {
        val possibleClass = sslSocket.javaClass
        // Walk up the class hierarchy until the OpenSSL socket implementation is found
        var socketClass: Class<in SSLSocket> = possibleClass
        // The match is by simple name only. Reaching a class with no superclass means no match was
        // found, and it throws AssertionError.
        while (socketClass.simpleName != "OpenSSLSocketImpl") {
            socketClass = socketClass.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $possibleClass")
        }

        return OpenSSLSocketAdapter(socketClass)
    }
}
