/*
 * Wraps a single API call: fetchMoreProducts suspends on the service from ServiceProvider and
 * returns the raw BaseResponse, leaving unwrapping and error handling to the caller.
 */
package com.prinebex.momolist.android.feature.activity.setting.moreproducts

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetMoreProductsResult
import app.network.ServiceProvider

class MoreProductsRemoteSource : FileUploader() {
    suspend fun fetchMoreProducts(): BaseResponse<GetMoreProductsResult> =
        ServiceProvider.provideApiService().getMoreProducts()
}
