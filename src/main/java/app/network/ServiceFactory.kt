/*
 * Template for Retrofit services: subclasses supply the HTTP client and extra builder settings,
 * which createService combines.
 */
package app.network

import okhttp3.OkHttpClient

import retrofit2.Retrofit

abstract class ServiceFactory {
    /**
     * 创建 HTTP 客户端
     */
    abstract fun getHttpClient(): OkHttpClient

    /**
     * 在创建服务前，可自定义 URL、添加自定义的转换器(Converter)、适配器(Adapter)等等
     */
    abstract fun customizeBuilder(builder: Retrofit.Builder): Retrofit.Builder

    /**
     * getHttpClient runs on each call, so every service gets a newly built client.
     */
    fun <T> createService(serviceClass: Class<T>, baseUrl: String): T {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getHttpClient())

        return customizeBuilder(builder).build().create(serviceClass)
    }
}
