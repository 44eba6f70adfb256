/*
 * Downloads a file by URL through the shared API service and returns the raw Retrofit response.
 */
package com.prinebex.momolist.android.feature.common.usecase.download

import com.prinebex.momolist.android.core.base.FileUploader
import app.network.ServiceProvider
import okhttp3.ResponseBody
import retrofit2.Response

class DownloadUseCase : FileUploader() {
    /**
     * Returns the Response unchecked, so the caller must test its status and close the body.
     */
    suspend fun downloadFile(fileUrl: String): Response<ResponseBody> {
        return ServiceProvider.provideApiService().downloadFile(fileUrl)
    }
}
