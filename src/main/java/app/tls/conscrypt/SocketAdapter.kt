/*
 * Contract for per-socket TLS helpers: test a socket, configure its protocols before the
 * handshake, and read the negotiated one afterward.
 */
package app.tls.conscrypt

import java.io.IOException

import javax.net.ssl.SSLSocket

import okhttp3.Protocol

interface SocketAdapter {

    /** 判断给定的套接字是否被支持. */
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun isSupported(): Boolean

    /**
     * 返回选择的协议 (例如 "http/1.1"). 如果协议尚未被选择或协议不可用
     * 则返回 null/空字符串.
     */
    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    /** 配置套接字以连接到 [hostname]. */
    @Throws(IOException::class)
    fun configureSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
