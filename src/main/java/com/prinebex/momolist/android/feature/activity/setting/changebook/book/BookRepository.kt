/*
 * Reads the stored books, each with its plans, through the local database's book DAO;
 * BookViewModel uses the result to decide which books are already selected.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook.book

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.relation.BookAndPlans

class BookRepository : FileUploader() {

    private val database = AppDatabase.getInstance()

    suspend fun loadBooksWithPlans(): List<BookAndPlans> {
        return database.bookDao().loadBooksWithPlans()
    }
}
