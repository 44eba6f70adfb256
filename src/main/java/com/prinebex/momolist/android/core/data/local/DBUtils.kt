/*
 * Delegates to Context.getDatabasePath, which resolves a name to a File without opening or
 * creating the database.
 */
package com.prinebex.momolist.android.core.data.local

import android.content.Context
import java.io.File

object DBUtils {

    /**
     * The file of the named database in the app's databases folder.
     */
    fun getDatabasePath(context: Context, name: String): File {
        return context.getDatabasePath(name)
    }
}
