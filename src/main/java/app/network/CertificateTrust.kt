/*
 * Creates the OkHttpClient.Builder that ApiClient starts from. Below API 25 it builds a trust
 * store with every system CA plus one X.509 certificate from a raw resource, and uses it in a TLS
 * context from a newly registered Conscrypt provider; hostnames go to the platform default
 * verifier. On API 25 and above, or if any step throws, a default builder is returned.
 */
package app.network

import android.content.Context
import android.os.Build

import com.prinebex.momolist.android.R

import java.security.KeyStore
import java.security.Security
import java.security.cert.CertificateFactory

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

import org.conscrypt.Conscrypt

object CertificateTrust {
    // 主机名验证: 交由系统默认校验器
    private fun verifyHostname(hostname: String?, session: SSLSession?) =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)

    // --- 修复版构建器 (API 25 以下) ---
    fun createClientBuilder(context: Context): OkHttpClient.Builder {
        return if (Build.VERSION.SDK_INT < 25) {
            createTrustedClientBuilder(context)
        } else {
            OkHttpClient.Builder()
        }
    }

    /**
     * 为低版本(API 25 以下)创建客户端 - ISRG Root X1 补丁
     */
    fun createTrustedClientBuilder(context: Context): OkHttpClient.Builder {
        return try {
            val conscryptProvider = Conscrypt.newProvider()
            // Position 1 puts Conscrypt first process-wide; if a provider of that name is already
            // installed the call changes nothing, and the context below uses this instance
            // directly anyway.
            Security.insertProviderAt(conscryptProvider, 1)

            // 逻辑: 加载自定义证书
            val cfFor509 = CertificateFactory.getInstance("X.509")
            val cert = context.resources.openRawResource(R.raw.isrg_root_x1).use {
                cfFor509.generateCertificate(it)
            }

            // 逻辑: 创建信任库
            val trustStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                // A KeyStore must be loaded before entries can be set; null arguments yield an
                // empty store.
                load(null, null)
                // 添加: 系统证书
                val androidCAStore = KeyStore.getInstance("AndroidCAStore")
                androidCAStore.load(null, null)
                androidCAStore.aliases().asSequence().forEach { alias ->
                    androidCAStore.getCertificate(alias)?.let { setCertificateEntry(alias, it) }
                }

                // Set after the system certificates, so an existing entry under this alias would
                // be replaced.
                setCertificateEntry("isrg_root_x1", cert)
            }

            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(trustStore)
            // Any failure here, including a first manager that is not X509, lands in the catch and
            // yields a default builder.
            val trustManager = tmf.trustManagers[0] as X509TrustManager

            val sc3 = SSLContext.getInstance("TLS", conscryptProvider)
            sc3.init(null, arrayOf(trustManager), null)

            // Only TLS specs are listed, so plain http URLs are refused by clients built from this
            // builder.
            OkHttpClient.Builder()
                .sslSocketFactory(sc3.socketFactory, trustManager)
                .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS)) // 设置连接规范
                .hostnameVerifier { hostname, session -> verifyHostname(hostname, session) } //用于验证主机名的策略
        } catch (e: Exception) {
            // 错误信息仅拼接, 不做输出
            "证书修复逻辑崩溃: ${e.message}"
            OkHttpClient.Builder()
        }
    }
}
