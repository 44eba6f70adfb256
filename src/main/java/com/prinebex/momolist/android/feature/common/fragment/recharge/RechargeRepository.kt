/*
 * A thin data source for the recharge screen. Each suspend method fetches the API service from
 * ServiceProvider on the call and passes its arguments through. It returns the service's
 * BaseResponse unchanged, with no caching, mapping or error handling, so network failures reach
 * the calling coroutine.
 */
package com.prinebex.momolist.android.feature.common.fragment.recharge

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.WxPayOrderInfo
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.AlipayOrderInfo
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.CoinsList
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GetWallets

class RechargeRepository : FileUploader() {

    /**
     * The two ids name a package and one of its prices, and RechargeViewModel picks that price by
     * payment method.
     */
    suspend fun createAlipayOrder(
            coinPackageId: String,
            coinPriceId: String
    ): BaseResponse<AlipayOrderInfo> {
        return ServiceProvider.provideApiService().createAlipayOrder(coinPackageId, coinPriceId)
    }

    /**
     * The return type is inferred from the API service call, and RechargeViewModel reads
     * data.wxOauth.appId from it.
     */
    suspend fun fetchWxAppId() = ServiceProvider.provideApiService().getWxAppId()

    suspend fun fetchCoinPackages(): BaseResponse<CoinsList> {
        return ServiceProvider.provideApiService().getCoinPackages()
    }

    suspend fun fetchWallets(): BaseResponse<GetWallets> {
        return ServiceProvider.provideApiService().getWallets()
    }

    suspend fun createWxPayOrder(
            coinPackageId: String,
            coinPriceId: String
    ): BaseResponse<WxPayOrderInfo> {
        return ServiceProvider.provideApiService().createWxPayOrder(coinPackageId, coinPriceId)
    }

}
