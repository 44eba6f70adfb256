/*
 * Collects device facts: a hashed device identifier, screen diagonal, total RAM and total data
 * storage. getDeviceId reads ANDROID_ID and falls back to getInstallationId. That fallback writes
 * a random UUID to a file on first use, reads it back through readText and caches it in
 * installationId.
 */
package com.prinebex.momolist.android.core.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.text.TextUtils
import android.view.WindowManager
import com.prinebex.momolist.android.core.base.BaseApplication
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.util.UUID
import kotlin.math.pow

object DeviceUtils {

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String {
        var origin: String? = null
        try {
            origin =
                Settings.Secure.getString(BaseApplication.application.contentResolver, Settings.Secure.ANDROID_ID)
            // Fallback to a generated installation id for the known shared emulator Android ID
            if ("9774d56d682e549c" == origin) {
                origin = getInstallationId(BaseApplication.application)
            }
        } catch (e: Exception) {
            origin = null
        }

        // An empty or failed lookup returns the literal string "null". Otherwise the result is the
        // MD5 hex of the id, so the raw id is never returned.
        return if (TextUtils.isEmpty(origin)) "null" else com.google.common.hash.Hashing.md5().hashString(
            origin!!,
            StandardCharsets.UTF_8
        ).toString()
    }

    /**
     * Holds the cached installation id. It stays null while reading fails, so the next call tries
     * again.
     */
    var installationId: String? = null

    /**
     * Synchronized so that two threads cannot both find the file missing and each write a
     * different UUID.
     */
    @Synchronized
    fun getInstallationId(context: Context): String? {
        if (installationId == null) {
            val installation = File(context.filesDir, "installation")
            try {
                // The UUID is written only when the file is missing, which keeps the id the same
                // across launches until app data is cleared.
                if (!installation.exists()) {
                    writeInstallationId(installation)
                }
                installationId = readText(installation)
            } catch (e: Exception) {
                // Errors are swallowed here; the method then returns the current cached value,
                // which may be null.
                e.localizedMessage
            }
        }
        return installationId
    }

    fun getScreenSize(context: Context): String {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val size = Point()
        windowManager.defaultDisplay.getRealSize(size)
        val displayMetrics = context.resources.displayMetrics
        val dens = displayMetrics.densityDpi
        val widthDpi = displayMetrics.xdpi
        val heightDpi = displayMetrics.ydpi

        // Int pixels divided by Float dpi gives inches. For example, 1080/400 = 2.7 and 2340/400 =
        // 5.85, giving a diagonal of sqrt(7.29 + 34.22) ≈ 6.44, which formats as "6.44".
        val widthInches = (size.x / widthDpi).toDouble()
        val heightInches = (size.y / heightDpi).toDouble()
        val diagonalInches = Math.sqrt(widthInches.pow(2.0) + heightInches.pow(2.0))

        return DecimalFormat("0.00").format(diagonalInches)
    }

    fun getTotalMemory(context: Context): Long {
        return try {
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(
                memoryInfo
            )
            // totalMem is in bytes; any failure returns 0.
            memoryInfo.totalMem
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun getTotalStorage(): Long {
        return try {
            val stat = StatFs(Environment.getDataDirectory().path)
            val blockSize = stat.blockSizeLong
            // Total size in bytes of the data partition: block count times block size. Failure
            // gives 0.
            val allBytes = stat.blockCountLong * blockSize
            allBytes
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    }

    fun readText(installation: File?): String? {
        var f: RandomAccessFile? = null
        return try {
            f = RandomAccessFile(installation, "r")
            // Reads the whole file in one go; the Long length is narrowed to Int for the buffer
            // size.
            val bytes = ByteArray(f.length().toInt())
            f.readFully(bytes)
            String(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            try {
                // close runs in finally even when the read fails, and a close error is only
                // printed.
                f?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun writeInstallationId(installation: File?) {
        try {
            val id = UUID.randomUUID().toString()
            // Stores a random UUID as UTF-8 bytes. An IOException is printed and leaves no file,
            // so the next read fails.
            com.google.common.io.Files.write(id.toByteArray(StandardCharsets.UTF_8), installation!!)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
