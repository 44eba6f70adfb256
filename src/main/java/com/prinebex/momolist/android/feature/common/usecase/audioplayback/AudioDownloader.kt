/*
 * Turns a FileDownloader call into a Result: the request lambda is passed through untouched, and
 * success returns the very destPath File the caller gave.
 */
package com.prinebex.momolist.android.feature.common.usecase.audioplayback

import com.prinebex.momolist.android.feature.common.usecase.download.FileDownloader
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File

// 音频下载：写入 destPath，结果中带回下载好的文件
class AudioDownloader(
    private val fileDownloader: FileDownloader = FileDownloader(),
) {
    suspend fun download(
        destPath: File,
        downloadFile: suspend () -> Response<ResponseBody>,
    ): Result<File> {
        // 取消也作为失败带回，由调用方区分
        return runCatching {
            fileDownloader.download(destPath, request = downloadFile)
            destPath
        }
    }
}
