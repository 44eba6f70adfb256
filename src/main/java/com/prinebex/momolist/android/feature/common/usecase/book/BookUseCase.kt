/*
 * Coordinates book and vocabulary data between a remote book service, local storage reached
 * through BookRepository, and the settings held by AppConfigProvider. The current book is the
 * currentBookId in the app config, and most read paths look it up before calling the repository. A
 * sync fetches the categories and a list of books, then queries each book again on its own, this
 * time with its vocabularies, and saves it locally. Vocabulary lists are built from study plans,
 * put back in book order, optionally stripped of familiar words, and then reordered by the sort
 * order in the app config.
 */
package com.prinebex.momolist.android.feature.common.usecase.book

import com.prinebex.momolist.android.model.SortOrder
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.QueryBooksBody
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryBooksResult
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryCategoriesResult
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.query.QueryUseCase
import java.util.Locale

class BookUseCase {

    private val bookRepository = BookRepository()
    private val queryUseCase = QueryUseCase()
    private val notepadUseCase = LocalNotepadUseCase()

    suspend fun getCustomBook(bookId: String) = bookRepository.fetchCustomBook(bookId)

    suspend fun getCurrentBook(): Book? =
        bookRepository.loadBookById(getCurrentBookId())

    private fun getCurrentBookId(): String = AppConfigProvider.appConfig.currentBookId

    suspend fun getStudyPlans(): List<StudyPlan>? = bookRepository.loadPlans(getCurrentBookId())

    suspend fun syncBooks(bookIds: List<String>? = null, lastUpdatedTime: String? = null) {
        val categories = bookRepository.queryRemoteCategories().data.categories
        val res = bookRepository.queryRemoteBooks(
            QueryBooksBody(bookIds, lastUpdatedTime, false)
        ).data
        // Local data is left untouched when the response has no data or reports zero books, even
        // though the categories have already been fetched.
        if (res == null || res.total <= 0) return
        syncCategoryBooks(categories, res.books)
    }

    /**
     * Fetches every book with its vocabularies and stores it locally,
     * tagged with the id of the sub-category that lists the book.
     */
    private suspend fun syncCategoryBooks(
        cats: List<QueryCategoriesResult.Category>,
        needSyncBooks: List<QueryBooksResult.Book>
    ) {
        // Only the children of each category are searched when a book is matched to a category;
        // top-level categories are never matched.
        val cs = mutableListOf<QueryCategoriesResult.Category.Children>()
        cats.forEach {
            cs.addAll(it.children)
        }
        needSyncBooks.forEach {
            // Each book is queried alone with vocabularies requested, and first() throws
            // NoSuchElementException if that response lists no books.
            val bookRes = bookRepository.queryRemoteBooks(
                QueryBooksBody(listOf(it.id), null, true)
            ).data.books.first()
            val voc = queryUseCase.getExactVocsByIds(bookRes.vocIds).transToVocabularies()
            // The first sub-category that lists the book wins, and a book listed in none is saved
            // with an empty category id.
            val cat = cs.firstOrNull { c -> c.bookIds.contains(it.id) }
            val localBook = bookRes.transToLocalBook(cat?.id ?: "")
            bookRepository.saveBookWithVocs(localBook, voc)
        }
    }

    suspend fun getBookById(bookId: String): Book? = bookRepository.loadBook(bookId)

    suspend fun getBookVocabularies(
        bookId: String = getCurrentBookId(),
        isLearned: Boolean? = null,
        isFilterFamiliarVocs: Boolean = true
    ): List<Vocabulary>? {
        val allVocs = loadBookVocabularies(bookId)!!
        // position of each vocabulary in the book, used to restore the book order
        val idx = allVocs.withIndex().associate { it.value.vocId to it.index }

        // isLearned is compared with ==, so a null argument matches only plans whose own flag is
        // also null.
        val plans = getStudyPlans()!!.filter { it.index == 0 && isLearned == it.isLearned }

        val crossRefs = bookRepository.loadListVocCrossRefs(plans.map { p -> p.listId })

        val voc = bookRepository.loadVocsByVocOriginIds(crossRefs.map { p -> p.vocOriginId }).toMutableList()

        // This restores book order. For example, with idx {a:0, b:1, c:2}, the loaded list [c, a]
        // becomes [a, c]. sortVocabularies below may reorder the list again.
        if (voc.size > 1) {
            voc.sortWith(OrderByIndexComparator(idx))
        }

        if (isFilterFamiliarVocs) {
            // The call's return value is ignored, so this step has an effect only through changes
            // the call makes to voc itself.
            notepadUseCase.filterFamiliarVocabularies(voc)
        }
        // The list is reordered in place, so with ORDER_RANDOM the book order restored above is
        // lost.
        sortVocabularies(voc)
        return voc
    }

    internal suspend fun getVocabulariesOfBook(book: Book): List<Vocabulary> =
        bookRepository.loadVocabularies(book)

    internal suspend fun loadBookVocabularies(bookId: String): List<Vocabulary> {
        val book: Book = getBookById(bookId)!!
        return getVocabulariesOfBook(book)
    }

    suspend fun getCommonVocabularies(bookId: String = getCurrentBookId()): List<Vocabulary>? {
        val allVocs = loadBookVocabularies(bookId)!!

        // This gets the learned vocabularies with no familiar-word filtering, because familiar
        // words are added to the id set separately.
        val studyVocs = getBookVocabularies(bookId, true, false)!!
        val familiarVocs = notepadUseCase.getFamiliarWords()
        val ids = HashSet<String>()
        studyVocs.forEach {
            ids.add(it.vocId)
        }
        familiarVocs.forEach {
            ids.add(it.vocId)
        }

        val commonVocs = mutableListOf<Vocabulary>()
        // Walking allVocs keeps the book's order and drops familiar words that do not belong to
        // this book.
        allVocs.forEach {
            if (ids.contains(it.vocId)) {
                commonVocs.add(it)
            }
        }
        return commonVocs
    }

    suspend fun fetchBook(bookId: String): Book? = bookRepository.loadBookOrNull(bookId)

    suspend fun getCurrentBookVocCount(): Int = bookRepository.loadRateOfLearning(getCurrentBookId())

    suspend fun fetchBooks(
        bookIds: List<String>? = null,
        lastUpdatedTime: String? = null,
        needVocs: Boolean = true,
        needChapters: Boolean = false
    ): QueryBooksResult? =
        bookRepository.queryRemoteBooks(QueryBooksBody(bookIds, lastUpdatedTime, needVocs, needChapters)).data


    /**
     * Vocabularies are ordered by their position in the map. An id missing from the map compares
     * as null, which compareValues sorts before every index, and a null Vocabulary throws.
     */
    class OrderByIndexComparator(private val index: Map<String, Int>) : Comparator<Vocabulary> {
        override fun compare(o1: Vocabulary?, o2: Vocabulary?): Int {
            return compareValues(index[o1!!.vocId], index[o2!!.vocId])
        }
    }

    fun sortVocabularies(lsVoc: MutableList<Vocabulary>) {
        // The stored sortOrder is used as an index into SortOrder.entries, so a value outside its
        // range throws IndexOutOfBoundsException; any other order leaves the list as it is.
        when (val getOrder = SortOrder.entries[AppConfigProvider.appConfig.sortOrder]) {
            SortOrder.ORDER_RANDOM -> {
                lsVoc.shuffle()
            }
            SortOrder.ORDER_ASC_BY_LETTER -> {
                if (lsVoc.size > 1) {
                    lsVoc.sortWith(SpellingComparator())
                }
            }
            SortOrder.ORDER_UNFAMILIARITY -> {
                if (lsVoc.size > 1) {
                    lsVoc.sortWith(ClicksComparator())
                }
            }
            else -> {}
        }
    }


    private class SpellingComparator : Comparator<Vocabulary?> {
        override fun compare(o1: Vocabulary?, o2: Vocabulary?): Int {
            // Lowercasing with Locale.ENGLISH makes the order ignore case and not depend on the
            // device locale, so "apple" sorts before "Banana".
            val s1 = o1!!.spelling.lowercase(Locale.ENGLISH)
            val s2 = o2!!.spelling.lowercase(Locale.ENGLISH)
            return compareValues(s1, s2)
        }
    }

    // most clicked first
    private class ClicksComparator : Comparator<Vocabulary?> {
        override fun compare(o1: Vocabulary?, o2: Vocabulary?): Int {
            // The arguments are swapped to give descending order: with o1 at 5 clicks and o2 at 2,
            // compareValues(2, 5) is negative, so o1 comes first.
            return compareValues(o2!!.clicks, o1!!.clicks)
        }

    }

}
