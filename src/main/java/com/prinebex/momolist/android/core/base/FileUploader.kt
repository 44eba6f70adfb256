/*
 * Request helpers: one wraps a file as a multipart form part, and one runs a loader over a
 * parameter list in fixed-size chunks, joining the results in chunk order.
 */
package com.prinebex.momolist.android.core.base

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

open class FileUploader {

    fun buildMultipart(name: String, tempFile: File): List<MultipartBody.Part> {
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val requestBody = tempFile.asRequestBody("multipart/form-data".toMediaType())
        multipartBuilder.addFormDataPart(name, tempFile.name, requestBody)
        // Returns the built body's parts: here a single part named name, with the file's own name
        // as the filename.
        return multipartBuilder.build().parts
    }

    suspend fun <P, T> loadInChunks(
        params: List<P>,
        chunkSize: Int = 950,
        loadChunk: suspend (List<P>) -> List<T>
    ): List<T> {
        if (params.isEmpty()) {
            return ArrayList()
        }
        val result = mutableListOf<T>()
        // With the default size of 950, 2000 params give chunks of 950, 950 and 100, each loaded
        // in sequence.
        val paramsChunked = params.chunked(chunkSize)
        for (p in paramsChunked) {
            val list = loadChunk(p)
            result.addAll(list)
        }
        return result.toMutableList()
    }

}
