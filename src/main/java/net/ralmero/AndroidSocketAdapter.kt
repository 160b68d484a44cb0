/*
 * Adapts SSL sockets to Android's SSLSockets API, which needs API level 29. It recognizes
 * supported sockets, turns on session tickets, sets the ALPN protocol names and reads back the
 * negotiated protocol. isSupported gates this through Api29Check, and the other methods call API
 * 29 classes with no version check of their own.
 */
package net.ralmero

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.internal.platform.Platform
import okhttp3.Protocol
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {
    @SuppressLint("NewApi")
    override fun isMatchingSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // A null protocol and an empty one both map to null, meaning no ALPN protocol was agreed.
        socket.applicationProtocol.let { protocol ->
            return if (protocol == null || protocol == "") null else protocol
        }
    }

    @SuppressLint("NewApi")
    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)

            // The parameters are read, changed and set back as a whole, and the ALPN list takes
            // effect only through that setter.
            val sslParameters = socket.sslParameters
            val names = Platform.alpnProtocolNames(protocols)
            sslParameters.applicationProtocols = names.toTypedArray()
            socket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // A platform IllegalArgumentException is rethrown as IOException so that callers treat
            // it like any other connection failure.
            throw IOException("Android internal error", iae)
        }
    }

    override fun isSupported(): Boolean = Api29Check.isAvailable

    /**
     * Ensure Android API level 29 is available before trying to use newer platform APIs.
     */
    @SuppressLint("NewApi")
    object Api29Check {
        val isAvailable: Boolean
            get() = Platform.isAndroid && Build.VERSION.SDK_INT >= 29
    }
}
