/*
 * Fetches a PDF by id and publishes the local file through pdfFile. The repository first supplies
 * metadata that gives the file name and download URL. The file lives at
 * cacheDir/resource/pdf/<id>/<fullName>.pdf and is reused if it exists; otherwise it is downloaded
 * and written on the IO dispatcher. The loading message shown at the start is dismissed on every
 * return path.
 */
package com.prinebex.momolist.android.core.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class BaseWebViewViewModel(application: Application) : BaseAndroidViewModel(application) {
    val repository = PdfRepository()

    val pdfFile = MutableLiveData<File>()

    fun loadPdf(id: String) {
        launchSafely {
            val loading = BaseApplication.application.getString(R.string.label_loading)
            showLoadingMessage(loading)

            val pdfDataRes = repository.getPdfData(id)
            // id and fullName become path segments. With id 5 and fullName ../../x, the path
            // resolves to cacheDir/resource/x.pdf, outside the pdf folder.
            val pdfFile = File(
                BaseApplication.application.cacheDir,
                "resource${File.separator}pdf${File.separator}$id${File.separator}${pdfDataRes.data.fullName}.pdf"
            )
            // This check runs before the existence test and the download, so a path that escapes
            // the folder ends here with a SecurityException.
            requireInside(
                File(BaseApplication.application.cacheDir, "resource${File.separator}pdf"),
                pdfFile
            )

            // A copy cached by an earlier download is used as is
            if (FileUtils.isFileExists(pdfFile)) {
                this@BaseWebViewViewModel.pdfFile.value = pdfFile
                dismissLoading()
                return@launchSafely
            }

            val fileUrl = pdfDataRes.data.fileUrl
            val call = repository.downloadPdf(fileUrl)
            // The body is read and written on the IO dispatcher. pdfFile is published only after
            // the write succeeds; a failed write leaves no file behind.
            val written = withContext(Dispatchers.IO) {
                val inputStream = call.body()?.byteStream()
                val ok = FileIOUtils.writeFileFromIS(pdfFile, inputStream)
                if (!ok) FileUtils.delete(pdfFile)
                ok
            }
            // On a failed write, pdfFile keeps its earlier value and observers get no update.
            if (!written) {
                dismissLoading()
                return@launchSafely
            }
            this@BaseWebViewViewModel.pdfFile.value = pdfFile
            dismissLoading()
        }
    }

    private fun requireInside(base: File, file: File) {
        // The trailing separator stops a sibling folder such as pdfx from passing the prefix test.
        val basePath = base.canonicalPath + File.separator
        if (!file.canonicalPath.startsWith(basePath)) {
            throw SecurityException("Invalid pdf path")
        }
    }
}
