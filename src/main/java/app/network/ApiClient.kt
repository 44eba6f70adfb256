/*
 * Supplies the OkHttp client and Gson-based Retrofit setup for API services, held in a lazily
 * created singleton. Every request passes an interceptor that replaces the User-Agent and, when
 * the stored user has a non-blank token, adds a Bearer Authorization header read from
 * AppConfigProvider at request time. updateToken stores the token and replaces the singleton,
 * while reset only clears it so the next getOrCreate builds a new one. Debug builds also log each
 * request as a curl command.
 */
package app.network

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.AppUtils
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.utils.GsonUtils
import com.prinebex.momolist.android.core.utils.UserAgent

import java.util.concurrent.TimeUnit

import com.moczul.ok2curl.CurlInterceptor
import com.moczul.ok2curl.logger.Logger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient private constructor() : ServiceFactory() {
    companion object {
        private var instance: ApiClient? = null

        fun getOrCreate(): ApiClient {
            if (instance == null) {
                instance = ApiClient()
            }
            return instance!!
        }

        /**
         * token 更新
         */
        fun updateToken(newToken: String) {
            AppConfigProvider.appConfig.token = newToken

            // With no stored user only the top-level token changes; otherwise the changed user is
            // assigned back through appConfig.
            AppConfigProvider.appConfig.user?.let {
                it.token = newToken
                AppConfigProvider.appConfig.user = it
            }

            // Services already built keep their own client, but because the interceptor reads the
            // token on each request they also send the new one.
            instance = null
            instance = ApiClient()
        }

        /**
         * 重置客户端实例
         */
        fun reset() {
            instance = null
        }

        /**
         * auth拦截器
         */
        private fun authInterceptor(chain: Interceptor.Chain): Response {
            // Removing first leaves exactly one User-Agent header even if the caller set one.
            val requestBuilder = chain.request().newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", UserAgent.getUserAgent())
            val user = AppConfigProvider.appConfig.user
            if (user != null) {
                // A null, empty or whitespace token such as "  " adds no Authorization header; the
                // value comes from the user, not from appConfig.token.
                user.token?.takeIf { it.isNotBlank() }?.let {
                    requestBuilder.addHeader("Authorization", "Bearer $it")
                }
            }
            return chain.proceed(requestBuilder.build())
        }
    }

    private fun curlInterceptor(): CurlInterceptor = CurlInterceptor(object : Logger {
        override fun log(message: String) = LogUtils.i("curl", message)
    })

    override fun getHttpClient(): OkHttpClient {
        val httpClientBuilder: OkHttpClient.Builder = CertificateTrust.createClientBuilder(BaseApplication.application)
            .retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { chain ->
                authInterceptor(chain)
            })

        if (AppUtils.isAppDebug()) {
            httpClientBuilder.addNetworkInterceptor(HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                // 不输出日志
                override fun log(message: String) {}
            }).apply { level = HttpLoggingInterceptor.Level.BODY })
            // Added after the auth interceptor, so the logged curl command already carries the
            // User-Agent and Authorization headers.
            httpClientBuilder.addInterceptor(curlInterceptor())
        }

        return httpClientBuilder
            .cache(null)
            .build()
    }

    override fun customizeBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(GsonConverterFactory.create(GsonUtils.gson))
        return builder
    }
}
