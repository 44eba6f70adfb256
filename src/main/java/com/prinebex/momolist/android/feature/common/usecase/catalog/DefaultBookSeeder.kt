/*
 * Makes sure two default books, a local notepad and an external-file catalog, exist and that their
 * ids are kept in AppConfigProvider's config. Each public ensure method checks its stored id and
 * runs seeding when it is blank. Seeding builds a Book for each blank id, inserts them through the
 * lazily created repository, and then writes the ids to config. loadDefaultBooks runs both ensure
 * paths and loads each book by its id. New books are placed after the current highest custom
 * catalog order.
 */
package com.prinebex.momolist.android.feature.common.usecase.catalog

import android.content.Context
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.utils.IdGenerator

/**
 * 默认笔记本初始化器
 */
class DefaultBookSeeder(
    private val context: Context
) {
    private val repositoryLazy = lazy { BookRepository() }

    private suspend fun seedDefaultBooks() {
        val localNotepadId = IdGenerator.get().toString()
        val externalFileId = IdGenerator.get().toString()
        // With a highest order of 4, the notepad gets 5.0 and the external-file book gets 6.0. If
        // only the external-file book is missing, it gets 5.0.
        var currentCount = this.getRepository().getMaxCustomCatalogOrder().toFloat()
        val defaultBooks = mutableListOf<Book>()
        // 客户端内目录
        if (AppConfigProvider.appConfig.localNotepadId.isBlank()) {
            currentCount += 1f
            val localNotepad = Book(
                localNotepadId,
                null,
                context.getString(R.string.label_local_notepad),
                null,
                currentCount,
                0,
                true
            )
            defaultBooks.add(localNotepad)
        }
        // 附件
        if (AppConfigProvider.appConfig.externalFileId.isBlank()) {
            val externalFile = Book(
                externalFileId,
                null,
                this.context.getString(R.string.label_external_file),
                null,
                currentCount + 1f,
                0,
                true
            )
            defaultBooks.add(externalFile)
        }

        // When both ids are already set, there is nothing to insert or save.
        if (defaultBooks.isEmpty()) return

        this.getRepository().insertBooks(defaultBooks)
        // The ids are saved to config only after the insert completes, so an incomplete insert
        // is seeded again on a later call.
        defaultBooks.forEach { book ->
            when (book.bookId) {
                // Only books created in this call match these branches, so an id already in config
                // stays unchanged.
                localNotepadId -> AppConfigProvider.appConfig.localNotepadId = book.bookId
                externalFileId -> AppConfigProvider.appConfig.externalFileId = book.bookId
            }
        }
    }

    suspend fun loadDefaultBooks(): List<Book> {
        // 客户端内目录
        val localNotepadBook = loadLocalNotepadBook()
        // 附件
        val externalFile = loadExternalFileBook()
        // Notepad first, attachment second; the ensure calls seed any missing default book first.
        return listOf(localNotepadBook, externalFile)
    }

    private suspend fun loadLocalNotepadBook(): Book =
        this.getRepository().loadBook(ensureLocalNotepadId())

    /**
     * Seeding also fills the other id if it is blank, so a later ensureExternalFileId call can
     * skip seeding.
     */
    suspend fun ensureLocalNotepadId(): String {
        if (AppConfigProvider.appConfig.localNotepadId.isBlank()) {
            this.seedDefaultBooks()
        }

        return AppConfigProvider.appConfig.localNotepadId
    }

    private suspend fun loadExternalFileBook(): Book =
        this.getRepository().loadBook(ensureExternalFileId())

    suspend fun ensureExternalFileId(): String {
        if (AppConfigProvider.appConfig.externalFileId.isBlank()) {
            this.seedDefaultBooks()
        }

        return AppConfigProvider.appConfig.externalFileId
    }

    private fun getRepository(): BookRepository {
        return repositoryLazy.value
    }
}
