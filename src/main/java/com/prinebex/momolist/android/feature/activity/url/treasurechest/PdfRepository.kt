/*
 * Wraps two calls on the API service: one fetches a PDF's info by id, the other returns the raw
 * HTTP response for a file URL.
 */
package com.prinebex.momolist.android.feature.activity.url.treasurechest

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.PdfData
import okhttp3.ResponseBody
import retrofit2.Response

class PdfRepository : FileUploader() {

    // download pdf
    suspend fun downloadPdf(fileUrl: String?): Response<ResponseBody> = ServiceProvider.provideApiService().downloadFile(fileUrl)

    // fetch pdf info by id
    suspend fun fetchPdfInfo(id: String): BaseResponse<PdfData> {
        // Each call asks ServiceProvider for the service again instead of keeping it in a field.
        return ServiceProvider.provideApiService().getPdfInfo(id)
    }
}
