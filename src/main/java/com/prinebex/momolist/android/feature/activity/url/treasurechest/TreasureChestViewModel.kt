package com.prinebex.momolist.android.feature.activity.url.treasurechest

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.extension.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

class TreasureChestViewModel(application: Application) : BaseAndroidViewModel(application) {

    val pdfLiveData = MutableLiveData<File?>()
    val repository = PdfRepository()

    fun loadPdf(id: String) {
        launchSafely {
            showLoadingMessage(BaseApplication.application.getString(R.string.label_loading))
            val response = repository.fetchPdfInfo(id)
            val pdfDir = File(
                BaseApplication.application.cacheDir,
                "resource${File.separator}pdf"
            )
            val localFile = File(
                pdfDir,
                "$id${File.separator}" +
                        "${response.data.fullName}.pdf"
            )
            // The id and the server-given fullName may hold ".." or separators; any path that
            // resolves outside pdfDir makes require throw.
            require(isInside(pdfDir, localFile)) { "Invalid pdf path" }
            when {
                // if there is a cached pdf, then use it
                FileUtils.isFileExists(localFile) -> {
                    pdfLiveData.value = localFile
                    dismissLoading()
                }
                // fetch the pdf & cache it
                else -> {
                    val fileData = repository.downloadPdf(response.data.fileUrl)
                    // The stream is written off the main thread; pdfLiveData is set only after the
                    // write finishes. An error status has no body, and a broken stream leaves a
                    // partial file: either is deleted and reported instead of exported or cached.
                    val written = withContext(Dispatchers.IO) {
                        FileIOUtils.writeFileFromIS(localFile, fileData.body()?.byteStream())
                    }
                    if (!written) {
                        FileUtils.delete(localFile)
                        throw IOException("PDF download failed")
                    }
                    pdfLiveData.value = localFile
                    dismissLoading()
                }
            }
        }
    }

    private fun isInside(baseDir: File, file: File): Boolean {
        // The trailing separator stops a sibling folder from matching; without it ".../pdfx/a.pdf"
        // would start with ".../pdf".
        val basePath = baseDir.canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }
}
