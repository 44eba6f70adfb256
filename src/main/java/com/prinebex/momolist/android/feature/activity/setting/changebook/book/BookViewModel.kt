/*
 * Builds and caches the rows of books for each category and publishes a chosen book.
 * loadCategoryBooks keeps one row list per category id in the books LiveData and fetches a
 * category only the first time it is asked for. fetchCategoryBooks joins the book details returned
 * by BookUseCase with the category's child groups, and unless isInitial is set, with the book ids
 * stored through BookRepository. postBookChange publishes a successful change result for
 * observers.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook.book

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryCategoriesResult
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.extension.toIndexMap
import com.prinebex.momolist.android.feature.common.usecase.book.BookUseCase
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.model.adapter.PositionType
import com.prinebex.momolist.android.model.rv.bookrvItem.BookItem
import com.prinebex.momolist.android.model.rv.bookrvItem.CatalogItem
import com.prinebex.momolist.android.model.rv.bookrvItem.IBookRvItem

class BookViewModel @Keep constructor(
        application: Application,
        val isInitial: Boolean
) : BaseAndroidViewModel(application) {

    private val bookRepository = BookRepository()

    private val mutableBooks = MutableLiveData<Map<String, List<IBookRvItem>>>()

    /**
     * Books of each loaded category, keyed by category id.
     */
    val books: LiveData<Map<String, List<IBookRvItem>>> = mutableBooks

    private val bookUseCase = BookUseCase()

    val changeResult = MutableLiveData<EquipmentUseCase.BookChangeResult>()

    fun loadCategoryBooks(category: QueryCategoriesResult.Category) {
        launchSafely {
            try {
                @Suppress("UNCHECKED_CAST")
                val data = books.value as MutableMap<String, List<IBookRvItem>>? ?: mutableMapOf()
                var categoryBooks = books.value?.get(category.id)
                // A category already in the map is not fetched again, but the map is still set, so
                // observers receive it anyway.
                if (categoryBooks == null) {
                    categoryBooks = fetchCategoryBooks(category)
                    data[category.id] = categoryBooks
                }
                mutableBooks.value = data
            } catch (t: Throwable) {
                // On failure the category is shown with no books
                @Suppress("UNCHECKED_CAST")
                val data = books.value as MutableMap<String, List<IBookRvItem>>? ?: mutableMapOf()
                data[category.id] = listOf()
                mutableBooks.value = data
            }
        }
    }

    private suspend fun fetchCategoryBooks(category: QueryCategoriesResult.Category): List<IBookRvItem> {
        // In initial mode no book is marked selected; otherwise every book stored locally is
        // marked.
        val selectBooks = if (isInitial) {
            emptyList()
        } else {
            bookRepository.loadBooksWithPlans().map { it.book.bookId }
        }
        val ids = arrayListOf<String>()
        category.children.forEach { ids.addAll(it.bookIds) }
        // A null result throws here; loadCategoryBooks catches it and stores an empty list for the
        // category.
        val res = bookUseCase.fetchBooks(ids)!!.books
        val filterList = category.children.filter {
            it.id != "63d75dbd1e673e033728983a"
        }
        val list = arrayListOf<IBookRvItem>()
        for(cat in filterList) {
            val item = CatalogItem(cat.name)
            val map = cat.bookIds.toIndexMap()

            // Keeps only this group's books, ordered by their toIndexMap entry; with three ids,
            // the position type compares indices 0 to 2 against last index 2.
            val bookList = res.asSequence().filter { cat.bookIds.contains(it.id) }.sortedBy { map[it.id] }.mapIndexed { index, book ->
                BookItem(
                    book.displayName,
                    book.vocCount,
                    PositionType.getPositionType(cat.bookIds.lastIndex, index),
                    book.id,
                    cat.id,
                    index.toFloat(),
                    isSelected = selectBooks.contains(book.id)
                )
            }.toList()
            list.add(item)
            list.addAll(bookList)
        }
        return list.toList()
    }

    fun postBookChange(cateId: String, bookId: String) {
        // Always reports success with the category and book ids; setting value directly must
        // happen on the main thread.
        changeResult.value = EquipmentUseCase.BookChangeResult(
            success = true,
            pair = cateId to bookId,
            null
        )
    }
}
