/*
 * Thin access to the wallet endpoints: each call asks ServiceProvider for the API service and
 * returns its BaseResponse as is, with no caching or error handling here.
 */
package com.prinebex.momolist.android.feature.activity.setting.tanbi.balance

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GetWallets
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.WalletsList

class WalletRepository : FileUploader() {
    suspend fun getWallets(): BaseResponse<GetWallets> = ServiceProvider.provideApiService().getWallets()

    /**
     * TanbiViewModel passes only limit and offset, so creditTypes stays null there.
     */
    suspend fun getWalletCredits(
        limit: Int, offset: Int, creditTypes: String? = null
    ): BaseResponse<WalletsList> = ServiceProvider.provideApiService().getWalletCredits(limit, offset, creditTypes)
}
