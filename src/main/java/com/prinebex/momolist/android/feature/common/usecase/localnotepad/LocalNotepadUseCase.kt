/*
 * Builds the word lists for the unfamiliar book ("notepad") and the known book ("known") from the
 * cross-references that LocalNotepadRepository stores, and keeps custom books in step with the
 * server. Each read marks every word with its book flags and join time, filters by the date
 * strings saved in AppConfigProvider.appConfig, and then sorts by the order set in that config.
 * The random order depends on the id lists that shuffleNotepad saves, so that order is only as
 * current as the last shuffle. Syncing first compares book ids to pick a direction, and
 * syncLocalNotepad downloads full books and converts them with toBooksAndVocs before saving.
 */
package com.prinebex.momolist.android.feature.common.usecase.localnotepad

import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.NotepadVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.CustomBook
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.model.VocabularyOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 生词本（notepad）与熟词本（known）：本地保存，自建词书与服务器同步。
 * 写入交给 LocalNotepadRepository，这里负责读取、筛选、排序和同步。
 */
class LocalNotepadUseCase {

    private val localNotepad = LocalNotepadRepository()

    class Sync {
        /** GET：服务器上有本地没有的词书，需要下载；POST：本地有服务器没有的词书，需要上传。 */
        enum class SyncKind { GET, POST }
    }

    /* -------------- 加入 / 移出 -------------- */

    suspend fun addToNotepad(lsVocOriginId: List<Int>) = localNotepad.addToNotepad(lsVocOriginId)

    suspend fun removeFromNotepad(lsVocOriginId: List<Int>) = localNotepad.removeFromUnfamiliarBook(lsVocOriginId)

    /** 标记为熟词：移出生词本并加入熟词本。 */
    suspend fun markAsKnown(lsVocOriginId: List<Int>) = localNotepad.addToKnown(lsVocOriginId)

    /** 移出熟词本。 */
    suspend fun undock(lsVocOriginId: List<Int>) = localNotepad.removeFromKnown(lsVocOriginId)

    /* -------------- 状态 -------------- */

    /** 按生词本和熟词本刷新单词的 isUnfamiliar / isKnown，以及加入的时间。 */
    suspend fun refreshVocabulary(vocabulary: Vocabulary) {
        refreshVocabularies(listOf(vocabulary))
    }

    /**
     * Both books are loaded once and indexed by vocOriginId, and the given list is changed in
     * place and returned. A word found in neither book keeps its old createdTimeByUser. A word
     * found in both books gets both flags, and the notepad join time wins over the known one.
     */
    suspend fun <T : List<Vocabulary>> refreshVocabularies(vocabularies: T): T {
        val notepadRefs = loadRefs(BOOK_NOTEPAD).associateBy { it.vocOriginId }
        val knownRefs = loadRefs(BOOK_KNOWN).associateBy { it.vocOriginId }
        vocabularies.forEach { voc ->
            val notepadRef = notepadRefs[voc.vocOriginId]
            val knownRef = knownRefs[voc.vocOriginId]
            voc.isUnfamiliar = notepadRef != null
            voc.isKnown = knownRef != null
            (notepadRef ?: knownRef)?.createdTime?.let { voc.createdTimeByUser = it }
        }
        return vocabularies
    }

    /* -------------- 读取 -------------- */

    /** 生词本中的全部单词，未排序。 */
    suspend fun loadNotepadVocabularies(): List<Vocabulary> = loadBookVocs(BOOK_NOTEPAD)

    /** 熟词本中的全部单词，未排序。 */
    suspend fun getFamiliarWords(): List<Vocabulary> = loadBookVocs(BOOK_KNOWN)

    suspend fun loadNotepadVocCrossRefs(): List<NotepadVocCrossRef> = loadRefs(BOOK_NOTEPAD)

    /** 生词本：按所选日期筛选并按设置的顺序排列；first 表示是否在筛选。 */
    suspend fun loadNotepadVocs(): Pair<Boolean, List<Vocabulary>> {
        val selected = getSelectedGroups()
        val vocs = filterByDates(loadNotepadVocabularies(), selected).toMutableList()
        // The ranks map each id to its position in the saved shuffled order, and only the random
        // order uses them.
        val ranks = rankMap(AppConfigProvider.appConfig.unfamiliarWordsOrder)
        // The config stores the order as an ordinal of VocabularyOrder, and any value that is not
        // listed falls through to the clicks comparator.
        when (AppConfigProvider.appConfig.notepadSortOrder) {
            VocabularyOrder.ORDER_FROM_NEW_TO_OLD.ordinal -> vocs.sortWith(CreatedTimeUserDescComparator())
            VocabularyOrder.ORDER_ASC_BY_LETTER.ordinal -> vocs.sortWith(SpellingAscComparator())
            VocabularyOrder.ORDER_RANDOM.ordinal -> vocs.sortWith(OriginRankAscComparator(ranks))
            else -> vocs.sortWith(ClicksComparator())
        }
        // A stored empty list still counts as filtering, and it yields no words because no date
        // can match it.
        return (selected != null) to vocs
    }

    /** 熟词本：按所选日期筛选并按设置的顺序排列；first 表示是否在筛选。 */
    suspend fun loadPage(): Pair<Boolean, List<Vocabulary>> {
        // The known book keeps its own date selection, separate from the one the notepad uses.
        val selected = getFilterDates()
        val vocs = filterByDates(getFamiliarWords(), selected).toMutableList()
        val ranks = rankMap(AppConfigProvider.appConfig.familiarWordsOrder)
        when (AppConfigProvider.appConfig.knownSortOrder) {
            VocabularyOrder.ORDER_FROM_NEW_TO_OLD.ordinal -> vocs.sortWith(CreatedTimeDescComparator())
            VocabularyOrder.ORDER_ASC_BY_LETTER.ordinal -> vocs.sortWith(SpellingIgnoreCaseComparator())
            VocabularyOrder.ORDER_RANDOM.ordinal -> vocs.sortWith(OriginRankAscAltComparator(ranks))
            else -> vocs.sortWith(ClicksAscComparator())
        }
        return (selected != null) to vocs
    }

    /** 去掉熟词（原地修改并返回同一个列表）。 */
    suspend fun filterFamiliarVocabularies(vocs: MutableList<Vocabulary>): MutableList<Vocabulary> {
        // Only the known book's ids are read here, and the list that was passed in is the one that
        // gets changed.
        val familiarIds = loadRefs(BOOK_KNOWN).map { it.vocOriginId }
        vocs.removeAll(FamiliarVocabularyFilter(familiarIds))
        return vocs
    }

    /** 重新生成随机顺序。 */
    suspend fun shuffleNotepad() {
        // The two books are shuffled one after the other. A word added after this call has no
        // entry in the rank map until the next shuffle.
        AppConfigProvider.appConfig.unfamiliarWordsOrder = loadRefs(BOOK_NOTEPAD).map { it.vocOriginId }.shuffled()
        AppConfigProvider.appConfig.familiarWordsOrder = loadRefs(BOOK_KNOWN).map { it.vocOriginId }.shuffled()
    }

    /* -------------- 按日期筛选（null 表示全部） -------------- */

    fun getSelectedGroups(): List<String>? = AppConfigProvider.appConfig.selectedUnfamiliarDates

    fun setSelectedGroups(dates: List<String>?) {
        AppConfigProvider.appConfig.selectedUnfamiliarDates = dates
    }

    fun getFilterDates(): List<String>? = AppConfigProvider.appConfig.selectedFamiliarDates

    fun setFilterDates(dates: List<String>?) {
        AppConfigProvider.appConfig.selectedFamiliarDates = dates
    }

    /* -------------- 同步自建词书 -------------- */

    suspend fun resolveSyncKind(): Sync.SyncKind? {
        // Only book ids are compared, not the contents of the books. GET is checked first, so if
        // both sides hold books the other lacks, the result is GET. For example, local {a,b} and
        // server {b,c} give GET, while equal sets give null.
        val localIds = localNotepad.getCustomBooks().map { it.bookId }.toSet()
        val serverIds = localNotepad.fetchCustomBooksByScope(CustomBook.RANGE_INFO).data.customBooks.map { it.bookId }.toSet()
        return when {
            (serverIds - localIds).isNotEmpty() -> Sync.SyncKind.GET
            (localIds - serverIds).isNotEmpty() -> Sync.SyncKind.POST
            else -> null
        }
    }

    /** 下载服务器上的自建词书并保存到本地。 */
    suspend fun syncLocalNotepad() {
        // RANGE_FULL is requested here because the conversion needs the chapters and words, which
        // the id check earlier did not need. Either catalog id from the config may be null.
        val customBooks = localNotepad.fetchCustomBooksByScope(CustomBook.RANGE_FULL).data.customBooks
        val (books, vocs) = toBooksAndVocs(
            customBooks,
            AppConfigProvider.appConfig.localNotepadCatalogId,
            AppConfigProvider.appConfig.externalFileCatalogId
        )
        localNotepad.saveCustomBooks(books, vocs)
    }

    /* -------------- 数据库 -------------- */

    private suspend fun loadRefs(bookId: String): List<NotepadVocCrossRef> =
        localNotepad.loadNotepadRefsByBook(bookId)

    private suspend fun loadBookVocs(bookId: String): List<Vocabulary> {
        // If a word has more than one reference, associateBy keeps the last one. A word with no
        // matching reference gets a join time of 0.
        val refs = loadRefs(bookId).associateBy { it.vocOriginId }
        val vocs = localNotepad.loadVocsByOriginIds(refs.keys.toList())
        vocs.forEach { voc ->
            voc.createdTimeByUser = refs[voc.vocOriginId]?.createdTime ?: 0L
            // Each flag is set only from the book being read, so a word that is in both books gets
            // just one flag here, unlike in refreshVocabularies.
            voc.isUnfamiliar = bookId == BOOK_NOTEPAD
            voc.isKnown = bookId == BOOK_KNOWN
        }
        return vocs
    }

    private fun filterByDates(vocs: List<Vocabulary>, dates: List<String>?): List<Vocabulary> {
        if (dates == null) return vocs
        // Each word's join time is formatted with the shared dateFormat and matched exactly
        // against the selected strings. A null selection returns the input list unchanged.
        return vocs.filter { dates.contains(dateFormat.format(Date(it.createdTimeByUser))) }
    }

    /**
     * For example, [7, 3] becomes {7→0, 3→1}, and null becomes an empty map. If an id appears
     * twice, it keeps its later index.
     */
    private fun rankMap(order: List<Int>?): Map<Int, Int> =
        order.orEmpty().withIndex().associate { it.value to it.index }

    companion object {
        /** 按加入日期分组时用的格式。 */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        private const val BOOK_NOTEPAD = "notepad"
        private const val BOOK_KNOWN = "known"
        /**
         * Every book converted from the server gets this origin id.
         */
        private const val CUSTOM_BOOK_ORIGIN_ID = -1

        /**
         * 服务器的自建词书转为本地词书和单词：由生词本生成的词书挂在本地生词本目录下，其余挂在外部文件目录下；
         * 单词的 bookId 指向所在词书，vocOriginId 为 0，保存时再分配。
         */
        fun toBooksAndVocs(
            customBooks: List<CustomBook>,
            notepadCatalogId: String?,
            externalCatalogId: String?,
        ): Pair<List<Book>, List<Vocabulary>> {
            val books = ArrayList<Book>()
            val vocs = ArrayList<Vocabulary>()
            customBooks.forEach { customBook ->
                val bookVocs = customBook.chapters.flatMap { it.vocs }
                // Only books whose source is the glossary type go under the notepad catalog, and
                // every other book goes under the external catalog.
                val parentId = if (customBook.source == CustomBook.BOOK_TYPE_GLOSSARY_BOOK) notepadCatalogId else externalCatalogId
                books.add(Book(customBook.bookId, CUSTOM_BOOK_ORIGIN_ID, customBook.name, parentId, customBook.order.toFloat(), bookVocs.size))
                bookVocs.forEach { voc ->
                    vocs.add(
                        Vocabulary(
                            vocId = voc.vocId,
                            vocOriginId = 0,
                            interpretation = voc.interpretation,
                            spelling = voc.spelling,
                            phoneticUk = voc.phoneticUk.orEmpty(),
                            phoneticUs = voc.phoneticUs.orEmpty(),
                            clicks = 0
                        ).also {
                            // Missing pronunciation URLs become empty strings, and bookId ties
                            // each word to the book that was added just above.
                            it.phoneticUkUrl = voc.phoneticUkUrl.orEmpty()
                            it.phoneticUsUrl = voc.phoneticUsUrl.orEmpty()
                            it.bookId = customBook.bookId
                        }
                    )
                }
            }
            return books to vocs
        }
    }
}
