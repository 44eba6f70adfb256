/*
 * Maps an audio file name to a path in one shared cache folder. Callers read and write the
 * returned File themselves.
 */
package com.prinebex.momolist.android.core.utils.sound

import com.prinebex.momolist.android.core.base.BaseApplication
import java.io.File

/**
 * Where downloaded audio is cached: one folder under the cache directory, files kept by name.
 */
object AudioFileStore {

    /**
     * The cache file for fileName; the folder is created if missing, the file is not.
     */
    fun fileFor(fileName: String): File {
        val dir = File(BaseApplication.application.cacheDir, "audio").apply { mkdirs() }
        return File(dir, fileName)
    }
}
