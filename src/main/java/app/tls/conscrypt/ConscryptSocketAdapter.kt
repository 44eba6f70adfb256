/*
 * Handles Conscrypt-backed SSL sockets, enabling session tickets and ALPN before the handshake and
 * reading the negotiated protocol afterward; sockets Conscrypt does not recognise are ignored.
 */
package app.tls.conscrypt

import app.tls.conscrypt.DelegatingSocketAdapter.SocketAdapterFactory

import javax.net.ssl.SSLSocket

import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform

import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {
    companion object {
        val factory: SocketAdapterFactory = object : SocketAdapterFactory {
            // Unlike matchesSocket, the factory also requires OkHttp's ConscryptPlatform to report
            // support.
            override fun matches(sslSocket: SSLSocket): Boolean =
                ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

            override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
        }
    }

    override fun matchesSocket(sslSocket: SSLSocket) = Conscrypt.isConscrypt(sslSocket)

    override fun isSupported(): Boolean = ConscryptPlatform.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket) =
        if (!matchesSocket(sslSocket)) {
            null
        } else {
            Conscrypt.getApplicationProtocol(sslSocket)
        }

    override fun configureSocket(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (!matchesSocket(sslSocket)) return

        // Session tickets allow session resumption; alpnProtocolNames then drops HTTP_1_0, so
        // [HTTP_2, HTTP_1_1] is offered as "h2", "http/1.1".
        Conscrypt.setUseSessionTickets(sslSocket, true)

        // Enable ALPN.
        Conscrypt.setApplicationProtocols(sslSocket,
            Platform.alpnProtocolNames(protocols).toTypedArray()
        )
    }
}
