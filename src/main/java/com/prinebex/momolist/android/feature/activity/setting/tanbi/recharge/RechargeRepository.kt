/*
 * Thin data layer for coin recharge: each suspend method passes its arguments unchanged to the API
 * service from provideApiService and returns that call's result. It covers wallets, coin packages,
 * orders, the WeChat app id, and Alipay and WeChat order creation.
 */
package com.prinebex.momolist.android.feature.activity.setting.tanbi.recharge

import com.prinebex.momolist.android.core.base.FileUploader
import app.network.ServiceProvider.provideApiService

class RechargeRepository : FileUploader() {

  suspend fun createAlipayOrder(coinPackageId: String, coinPriceId: String) = provideApiService().createAlipayOrder(coinPackageId, coinPriceId)

  suspend fun getWxAppId() = provideApiService().getWxAppId()

  suspend fun getCoinPackages() = provideApiService().getCoinPackages()

  suspend fun getOrders(limit: Int, offset: Int) = provideApiService().getOrders(limit, offset)

  suspend fun getWallets() = provideApiService().getWallets()

  suspend fun createWxPayOrder(coinPackageId: String, coinPriceId: String) = provideApiService().createWxPayOrder(coinPackageId, coinPriceId)
}
