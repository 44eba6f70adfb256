/*
 * Requests the A/B test settings from the remote API service and returns the whole response
 * wrapper to the caller, without checking it.
 */
package com.prinebex.momolist.android.feature.common.usecase.abtest

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.response.ABTest
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse

class ABTestFetcher: FileUploader() {

    /**
     * Nothing is caught here, so any network exception passes straight to the caller.
     */
    suspend fun fetchABTest(): BaseResponse<ABTest> {
        return ServiceProvider.provideApiService()
            .getABTest()
    }
}
