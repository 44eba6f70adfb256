/*
 * Passes book writes and reads straight through to the book DAO of the AppDatabase instance,
 * keeping no state of its own.
 */
package com.prinebex.momolist.android.feature.common.usecase.catalog

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book

class BookRepository : FileUploader() {
    private val database: AppDatabase = AppDatabase.getInstance()

    suspend fun insertBooks(books: List<Book>): List<Long> {
        return database.bookDao().insertOrUpdateBooks(books)
    }

    suspend fun loadBook(bookId: String): Book {
        return database.bookDao().loadBookBy(bookId)
    }

    suspend fun getMaxCustomCatalogOrder(): Int {
        // A null first element of the DAO result becomes 0.
        return database.bookDao().loadMaxCustomBookCatalogsOrder()[0] ?: 0
    }
}
