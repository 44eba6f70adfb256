/*
 * Fetches the goods list from the remote API service, passing the optional type and goods id
 * through and returning the wrapped response unchanged.
 */
package com.prinebex.momolist.android.feature.common.usecase.equipment

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GoodsList

class GoodsListUseCase: FileUploader() {

    /**
     * Both filters default to null, and the call suspends until the service responds.
     */
    suspend fun fetchGoods(type: String? = null, goodsId: String? = null): BaseResponse<GoodsList> {
        val ret = ServiceProvider.provideApiService().getGoodsList(type, goodsId)
        return ret
    }

}
