/*
 * Extends FileUploader and reads custom books through the book DAO of the singleton database.
 */
package com.prinebex.momolist.android.feature.activity.setting.listset

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book

class CustomBookLoader : FileUploader() {
    private val database = AppDatabase.getInstance()
    //这个仍是本地查得
    suspend fun loadCustomBooks(): List<Book> {
        // filterNotNull drops null rows, so callers get a non-null list, which may be empty.
        return database.bookDao().loadCustomBooks().filterNotNull()
    }
}
