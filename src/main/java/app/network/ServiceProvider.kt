/*
 * Each call builds a fresh ApiConfig service from the current ApiClient singleton.
 */
package app.network

object ServiceProvider {
    /**
     * 提供 ApiConfig 服务实例
     */
    fun provideApiService(): ApiConfig =
        ApiClient.getOrCreate().createService(ApiConfig::class.java, ApiConfig.getBaseUrl())
}
