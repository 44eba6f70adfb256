/*
 * Writes a byte array to a new, uniquely named temp file inside a named subfolder of the app cache
 * directory.
 */
package com.prinebex.momolist.android.core.extension

import android.content.Context

import java.io.File
import java.io.FileOutputStream

fun ByteArray.writeToTempFile(context: Context, prefix: String = "cache", suffix: String? = null, dictionaryName: String): File {
    val folder = File(context.cacheDir, dictionaryName)
    if (!folder.exists()) {
        folder.mkdir()
    }
    // A null suffix makes createTempFile use ".tmp", and the prefix must be at least three
    // characters long.
    val tempFile = File.createTempFile(prefix, suffix, folder)
    val fos = FileOutputStream(tempFile)
    fos.write(this)
    fos.close()
    return tempFile
}
