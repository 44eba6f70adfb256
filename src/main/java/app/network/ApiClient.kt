package app.network

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.c_2
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.utils.GsonUtils
import com.prinebex.momolist.android.core.utils.UserAgent

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit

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
            // The interceptor reads the token from the saved user, so the user record is updated
            // too. With no user, no Authorization header is sent.
            AppConfigProvider.getAppConfig().saveToken(newToken)

            AppConfigProvider.getAppConfig().user?.let {
                it.token = newToken
                AppConfigProvider.getAppConfig().saveUser(it)
            }

            // The cache is replaced right away; services created earlier keep the client they were
            // built with.
            instance = null
            instance = ApiClient()
        }

        /**
         * 重置客户端实例
         */
        fun reset() {
            // The next getOrCreate builds a new instance.
            instance = null
        }

        /**
         * auth拦截器
         */
        private fun authInterceptor(chain: Interceptor.Chain): Response {
            val requestBuilder = chain.request().newBuilder()
                .f("User-Agent")
                .a("User-Agent", UserAgent.getUserAgent())
            val user = AppConfigProvider.getAppConfig().user
            if (user != null) {
                // A missing or blank token adds no Authorization header.
                user.token?.takeIf { it.isNotBlank() }?.let {
                    requestBuilder.a("Authorization", "Bearer $it")
                }
            }
            return chain.proceed(requestBuilder.build())
        }
    }

    /**
     * Each message is logged through LogUtils under the tag "curl".
     */
    private fun curlInterceptor(): e5.b_2 = e5.b_2 { message ->
        LogUtils.i("curl", message)
    }

    /**
     * Builds a new client on every call; createService calls this once per service.
     */
    override fun getHttpClient(): OkHttpClient {
        val httpClientBuilder: OkHttpClient.Builder = CertificateTrust.createClientBuilder(BaseApplication.appContext)
            .M(true)
            .e(15, TimeUnit.SECONDS).L(60, TimeUnit.SECONDS).O(60, TimeUnit.SECONDS)
            .a(Interceptor { chain ->
                authInterceptor(chain)
            })

        if (c_2.h()) {
            // This logger discards its output; messages written by the curl interceptor are
            // logged.
            httpClientBuilder.b(a7.a_2(object : a7.a_2.b_2 {
                // 不输出日志
                override fun log(message: String) {}
            }).apply { c(a7.a_2.a_3.BODY) })
            httpClientBuilder.a(curlInterceptor())
        }

        return httpClientBuilder
            .d(null)
            .build()
    }

    override fun customizeBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.a(p7.a_2.f(GsonUtils.getGson()))
        return builder
    }
}
