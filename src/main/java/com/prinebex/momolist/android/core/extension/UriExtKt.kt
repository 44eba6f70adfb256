/*
 * Helpers for Uri values: find a display file name, open a link in another app, and copy a file
 * into the cache as an avatar. Each works on its own, with no shared state.
 */
package com.prinebex.momolist.android.core.extension

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.prinebex.momolist.android.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * For content URIs the provider's DISPLAY_NAME column is used. Otherwise, or when the query
 * returns no row, the text after the last '/' of the path is returned, e.g. a path
 * "/sdcard/a/b.jpg" yields "b.jpg".
 */
@SuppressLint("Range")
fun Uri.getFileName(context: Context): String {
    var result: String? = null
    if (scheme == "content") {
        val cursor = context.contentResolver.query(this, null, null, null, null)
        cursor.use {
            if (it?.moveToFirst() == true) {
                result = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        }
    }
    if (result == null) {
        result = this.path
        val cut = result!!.lastIndexOf('/')
        if (cut != -1) {
            result = result!!.substring(cut + 1)
        }
    }
    return result ?: ""
}

/**
 * Tries a direct ACTION_VIEW first, then a chooser wrapping it, and shows a toast when neither
 * resolves to an activity.
 */
fun Uri.openLink() {
    val openLinkIntent = Intent(Intent.ACTION_VIEW, this)
    if (IntentUtils.isIntentAvailable(openLinkIntent)) {
        ActivityUtils.startActivity(openLinkIntent)
    } else {
        val chooser = Intent.createChooser(openLinkIntent, StringUtils.getString(R.string.label_use_below_app_to_open_link))
        if (IntentUtils.isIntentAvailable(chooser)) {
            ActivityUtils.startActivity(chooser)
        } else {
            ToastUtils.showShort(R.string.toast_web_browser_not_found)
        }
    }
}

/**
 * Reads the Uri path as a local file path, so it suits file URIs, and copies the whole file with a
 * channel transfer into cacheDir/temp_avatar.jpg. The name is fixed, so each call overwrites the
 * previous copy.
 */
@Throws(Exception::class)
 fun Uri.copyToTempAvatar(context: Context): File {
    val tempFile = File(context.cacheDir, "temp_avatar.jpg")
    val inputFile = path?.let { File(it) }

    val inputStream = FileInputStream(inputFile)
    val outputStream = FileOutputStream(tempFile)
    val filePathInputChannel = inputStream.channel
    val tempFilePathOutputChannel = outputStream.channel
    filePathInputChannel.transferTo(
        0,
        filePathInputChannel.size(),
        tempFilePathOutputChannel
    )
    inputStream.close()
    outputStream.close()
    return tempFile
}
