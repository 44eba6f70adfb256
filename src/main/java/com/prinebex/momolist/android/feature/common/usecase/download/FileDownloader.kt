/*
 * Downloads a URL into a local file through DownloadUseCase, streams the body to disk on the IO
 * dispatcher, then runs WavFileUtils.removeListChunks on the result. download drives the steps in
 * order: create parent directories, run the request, write the body, then post-process the file.
 * Any failure deletes the partial file and is rethrown as an IOException or a cancellation.
 */
package com.prinebex.momolist.android.feature.common.usecase.download

import android.util.Log
import com.prinebex.momolist.android.core.utils.WavFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException

// 通用文件下载器
class FileDownloader {
    private val api = DownloadUseCase()

    suspend fun downloadToFile(url: String, targetFile: File) {
        Log.d(TAG, "download url:$url")
        download(targetFile) { api.downloadFile(url) }
    }

    suspend fun fetch(url: String): Response<ResponseBody> {
        return api.downloadFile(url)
    }

    suspend fun download(
        targetFile: File,
        sourceIdentifier: String? = null,
        request: suspend () -> Response<ResponseBody>
    ) {
        // Log label falls back to the file name when no identifier is given.
        val id = sourceIdentifier ?: targetFile.name
        Log.d(TAG, "🚀 Starting download: $id")

        try {
            targetFile.ensureParentDirs()
            val response = request()
            writeBody(response, targetFile)
            processWavFile(targetFile)
            Log.d(TAG, "✅ Download success: ${targetFile.absolutePath}")
        } catch (e: Exception) {
            Log.e(TAG, "❌ Download failed: $id")
            // The partial file is removed before rethrowing. IO and cancellation errors pass
            // through unchanged, so coroutine cancellation still propagates; anything else is
            // wrapped, so callers only need to handle IOException.
            targetFile.deleteFile()
            throw when(e) {
                is IOException, is CancellationException -> e
                else -> IOException("Download exception", e)
            }
        }
    }

    fun describeError(response: Response<ResponseBody>?): String {
        // A null response yields "HTTP NULL: No error body". The error body is cut to 1024
        // characters, and a failing read falls back to the same placeholder.
        val code = response?.code() ?: "NULL"
        val error = runCatching {
            response?.errorBody()?.string()?.take(1024)
        }.getOrNull() ?: "No error body"
        return "HTTP $code: $error"
    }

    fun File.ensureParentDirs() {
        parentFile?.let { dir ->
            if (!dir.exists() && !dir.mkdirs()) {
                Log.e(TAG, "Failed to create directories: ${dir.absolutePath}")
            }
        }
    }

    suspend fun writeBody(response: Response<ResponseBody>?, targetFile: File) {
        // A null response also fails this check and goes to the else branch.
        if (response?.isSuccessful == true) {
            val body = response.body() ?: throw IOException("Empty response body")
            withContext(Dispatchers.IO) {
                body.byteStream().use { input ->
                    targetFile.outputStream().use { output ->
                        val totalSize = body.contentLength()
                        var bytesRead: Int
                        var totalWritten = 0L
                        val buffer = ByteArray(8192)

                        while (input.read(buffer).also { bytesRead = it } >= 0) {
                            output.write(buffer, 0, bytesRead)
                            totalWritten += bytesRead
                            logProgress(totalSize, totalWritten)
                        }
                    }
                }
            }
        } else {
            throw IOException(describeError(response))
        }
    }

    private fun logProgress(total: Long, current: Long) {
        // Logs only when the running total lands exactly on a multiple of 1 MiB; for example,
        // 2,097,152 of 4,194,304 bytes prints 50%.
        if (total > 0 && current % 1_048_576 == 0L) {
            val progress = (100 * current / total).coerceAtMost(100L)
            Log.i(TAG, "📥 Downloading: ${progress}% (${current}/${total} bytes)")
        }
    }

    suspend fun processWavFile(targetFile: File) {
        withContext(Dispatchers.IO) {
            // Errors are only logged, so a file that fails WAV processing still counts as
            // downloaded.
            runCatching {
                WavFileUtils.removeListChunks(targetFile.absolutePath)
            }.onFailure { e ->
                Log.w(TAG, "⚠️ WAV processing warning: ${e.message}")
            }
        }
    }

    fun File.deleteFile() {
        // Exceptions are swallowed so that cleanup in the catch block cannot replace the original
        // error.
        runCatching {
            if (exists() && !delete()) {
                Log.e(TAG, "Failed to delete: $absolutePath")
            }
        }
    }

    companion object {
        private const val TAG = "FileDownloader"
    }
}
