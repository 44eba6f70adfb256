/*
 * Streams an OkHttp response body into a file in 4096-byte chunks and logs progress after each
 * chunk. It returns true only after a full copy and flush.
 */
package com.prinebex.momolist.android.core.extension

import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody

fun ResponseBody.saveBodyToFile(file: File): Boolean {
    var ins: InputStream? = null
    var os: FileOutputStream? = null
    try {
        val bytes = ByteArray(4096)
        var count: Int
        var total = 0L
        // contentLength is -1 when the length is unknown, so the log then reads "n of -1".
        val totalSize = contentLength()
        ins = byteStream()
        os = FileOutputStream(file)
        while (true) {
            count = ins.read(bytes)
            if (count == -1) {
                break
            }
            os.write(bytes, 0, count)
            total += count
            "file download: $total of $totalSize".logMessage()
        }
        os.flush()
        return true
    } catch (e: IOException) {
        // IOExceptions are reported to CrashReport and fall through to false. Other exception
        // types propagate to the caller.
        CrashReport.postCatchedException(e)
    } finally {
        try {
            ins?.close()
            os?.close()
        } catch (e: IOException) {
            CrashReport.postCatchedException(e)
            // A return inside finally overrides the try's return, so a failed close yields false
            // even after a complete copy.
            return false
        }
    }
    return false
}
