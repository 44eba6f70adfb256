/*
 * Loads one book for a removal preview and publishes its name, vocabulary count and a flat list of
 * preview rows through LiveData. The init block takes one of two paths. For a standard book it
 * builds chapter rows, each followed by its vocabulary rows. For a custom book it emits vocabulary
 * rows only. Both paths resolve vocabulary ids through fetchVocabularies. collapseChapters and
 * expandChapters flip isExpand on the chapter objects held in the current items and return new
 * lists for display.
 */
package com.prinebex.momolist.android.feature.activity.previewremovevoc

import android.app.Application

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.getAppString
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.book.BookUseCase
import com.prinebex.momolist.android.feature.common.usecase.query.QueryUseCase

class PreviewRemoveVocViewModel @Keep constructor(
    application: Application,
    val bookId: String,
    private val isCustomBook: Boolean,
) : BaseAndroidViewModel(application) {

    /**
     * First is the book name and second is the vocabulary count as text; it stays unset when a
     * standard book is not found.
     */
    private val mutableTitle = MutableLiveData<Pair<String, String>?>()
    val title: LiveData<Pair<String, String>?> = mutableTitle

    private val bookUseCase = BookUseCase()
    private val queryUseCase = QueryUseCase()

    private val mutableItems = MutableLiveData<List<PreviewItem>>()
    val items: LiveData<List<PreviewItem>> = mutableItems

    init {
        launchSafely {
            showLoadingMessage(getAppString(R.string.label_loading_book_data))
            // Standard books come with chapters and vocabulary ids from fetchBooks, while custom
            // books are read through getCustomBook and produce no chapter rows.
            if (!isCustomBook) {
                val response = bookUseCase.fetchBooks(
                    listOf(bookId),
                    needVocs = true,
                    needChapters = true,
                )

                // A null or empty response ends loading with no title and no items, so observers
                // of items receive no value.
                val book = response?.books?.firstOrNull()
                if (book == null) {
                    dismissLoading()
                    return@launchSafely
                }

                mutableTitle.value = Pair(
                    first = book.displayName,
                    second = book.vocCount.toString(),
                )

                // A book without chapters gives an empty id list and, in turn, an empty items
                // list.
                val chapters = book.chapters ?: emptyList()
                val vocIds = chapters.flatMap { it.vocIds }

                val vocabularies = fetchVocabularies(vocIds)
                // Keying by vocId lets each chapter pick its own vocabularies in chapter order;
                // ids the query does not return get no row.
                val vocabularyMap = vocabularies.associateBy { it.vocId }

                val previewItems = mutableListOf<PreviewItem>()

                // Each chapter is followed by its vocabularies, linked through the chapter index
                chapters.forEachIndexed { index, chapter ->
                    chapter.isExpand = true
                    // Every chapter starts expanded; the third chapter, for example, gets id 2 and
                    // its vocabulary rows get parentId 2.
                    previewItems += PreviewItem.ChapterItem(
                        id = index.toLong(),
                        chapter = chapter,
                    )

                    // An id listed in two chapters yields a row under each, since the map lookup
                    // does not consume the entry.
                    chapter.vocIds.forEach { vocId ->
                        vocabularyMap[vocId]?.let { vocabulary ->
                            previewItems += PreviewItem.VocabularyItem(
                                parentId = index.toLong(),
                                vocabulary = vocabulary,
                            )
                        }
                    }
                }

                mutableItems.value = previewItems

                dismissLoading()
            } else {
                val response = bookUseCase.getCustomBook(bookId)
                val book = response.data.customBook

                mutableTitle.value = Pair(
                  first = book.name,
                  second = book.chapters.flatMap { it.vocs }.size.toString(),
                )

                // The title counts every voc entry across chapters, while items hold only what
                // fetchVocabularies returns, so the two numbers can differ.
                val vocIds = book.chapters.flatMap { it.vocs }.map { it.vocId }
                val vocabularies = fetchVocabularies(vocIds)

                // With no chapter rows here, parentId is just the row position, e.g. 0, 1, 2 for
                // three vocabularies.
                mutableItems.value = vocabularies.mapIndexed { index, vocabulary ->
                    PreviewItem.VocabularyItem(
                        parentId = index.toLong(),
                        vocabulary = vocabulary,
                    )
                }

                dismissLoading()
            }

        }
    }

    fun collapseChapters(): List<PreviewItem.ChapterItem> {
        // Before items are loaded there is nothing to collapse, so an empty list is returned.
        val current = mutableItems.value ?: return mutableListOf()

        // Setting isExpand changes the chapter objects shared with items; the returned list holds
        // only chapter rows, so every vocabulary row drops out of the display.
        return current.filterIsInstance<PreviewItem.ChapterItem>().also {
            it.forEach { chapter ->
                chapter.chapter.isExpand = false
            }
        }.toMutableList()
    }

    fun expandChapters(): List<PreviewItem> {
        // Before items are loaded there is nothing to expand, so an empty list is returned.
        val current = mutableItems.value ?: return mutableListOf()

        current.forEach { item ->
            if (item is PreviewItem.ChapterItem) {
                item.chapter.isExpand = true
            }
        }

        // Returns a new list with all rows in their original order, chapters and vocabularies
        // together; items itself is not reassigned.
        return current.toMutableList()
    }

    suspend fun fetchVocabularies(vocIds: List<String>): List<Vocabulary> {
        // Both load paths in init call this, and ids missing from the converted response are
        // simply absent from the result.
        val response = queryUseCase.getExactVocsByIds(
            vocIds,
            true,
            false,
        )

        return response.transToVocabularies().toMutableList()
    }

}
