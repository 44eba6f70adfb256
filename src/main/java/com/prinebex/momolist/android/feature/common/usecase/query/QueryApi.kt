/*
 * Thin remote call that posts an ExactVocBody to the exactVocs endpoint of the shared API service
 * and returns the raw Retrofit response.
 */
package com.prinebex.momolist.android.feature.common.usecase.query

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.ExactVocBody
import app.network.ServiceProvider
import okhttp3.ResponseBody

class QueryApi : FileUploader() {
    suspend fun exactVocs(exactVocBody: ExactVocBody): retrofit2.Response<ResponseBody> {
        return ServiceProvider.provideApiService().exactVocs(exactVocBody)
    }

}
