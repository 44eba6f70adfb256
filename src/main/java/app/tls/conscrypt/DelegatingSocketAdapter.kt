/*
 * Defers to a single adapter that the factory creates for the first socket it accepts, then reuses
 * that adapter for all later sockets, matching or not.
 */
package app.tls.conscrypt

import java.io.IOException

import javax.net.ssl.SSLSocket

import okhttp3.Protocol

class DelegatingSocketAdapter(
        private val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {
    private var delegate: SocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
            socketAdapterFactory.matches(sslSocket)

    /**
     * Reports support unconditionally; the factory's own check happens per socket.
     */
    override fun isSupported(): Boolean = true

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val delegate = findDelegate(sslSocket)
        return delegate?.getSelectedProtocol(sslSocket)
    }

    @Throws(IOException::class)
    override fun configureSocket(
            sslSocket: SSLSocket,
            hostname: String?,
            protocols: List<Protocol>
    ) {
        findDelegate(sslSocket)?.configureSocket(sslSocket, hostname, protocols)
    }

    // 首次遇到匹配的套接字时创建委托, 之后一直复用
    @Synchronized
    private fun findDelegate(sslSocket: SSLSocket): SocketAdapter? {
        // Synchronized so concurrent first calls create only one delegate; until a socket matches,
        // the result is null and callers do nothing.
        if (this.delegate == null && socketAdapterFactory.matches(sslSocket)) {
            this.delegate = socketAdapterFactory.create(sslSocket)
        }

        return delegate
    }

    /**
     * 判断套接字是否匹配, 并为匹配的套接字创建对应的 SocketAdapter.
     */
    interface SocketAdapterFactory {
        fun matches(sslSocket: SSLSocket): Boolean
        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
