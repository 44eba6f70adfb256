/*
 * Fetches PDF content and PDF metadata through the shared API service, adding both calls to what
 * FileUploader provides.
 */
package com.prinebex.momolist.android.core.base

import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.PdfData
import app.network.ServiceProvider
import okhttp3.ResponseBody
import retrofit2.Response

class PdfRepository : FileUploader() {

    /**
     * Returns the raw Retrofit response, so the caller must check for success and read the body
     * itself.
     */
    suspend fun downloadPdf(fileUrl: String?): Response<ResponseBody> {
        return ServiceProvider.provideApiService().downloadFile(fileUrl)
    }

    suspend fun getPdfData(id: String): BaseResponse<PdfData> {
        return ServiceProvider.provideApiService().getPdfInfo(id)
    }
}
