/*
 * Backs the settlement screen with two suspend network calls that fetch the API service from
 * ServiceProvider on each call and return its BaseResponse unchanged.
 */
package com.prinebex.momolist.android.feature.common.fragment.settlement

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.ConsumeGoodsBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.ConsumeGood
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GetWallets

import app.network.ServiceProvider

class SettlementRepository : FileUploader() {

    /**
     * Errors are not caught here; SettlementViewModel wraps this call in runCatching.
     */
    suspend fun consumeGood(consumeGoodBody: ConsumeGoodsBody): BaseResponse<ConsumeGood> = ServiceProvider.provideApiService().consumeGood(consumeGoodBody)

    /**
     * Wallet
     */
    suspend fun fetchWallets(): BaseResponse<GetWallets> = ServiceProvider.provideApiService().getWallets()
}
