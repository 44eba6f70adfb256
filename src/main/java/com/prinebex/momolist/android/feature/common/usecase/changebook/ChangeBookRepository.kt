/*
 * Builds a book's study schedule in Room. It splits the book's words into VocList rows, links each
 * word to its list through ListVocCrossRef rows, and lays the lists out on a day-by-slot StudyPlan
 * grid driven by the review offsets in studyCycles. changeBook sets up a book from a
 * BookChangeConfig, loading it locally or fetching and storing it from the server.
 * rebuildStudyPlans regroups an existing book, keeps the lists already learned and copies learned
 * flags onto the new grid. Both run in one transaction and keep one order: old plans and lists are
 * cleared, new lists are inserted so they get ids, and then cross refs and plans are written.
 */
package com.prinebex.momolist.android.feature.common.usecase.changebook

import androidx.room.withTransaction
import app.network.ServiceProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.BookMetaData
import com.prinebex.momolist.android.core.data.local.entities.BookVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.QueryBooksBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryBooksResult
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.feature.activity.setting.listset.OrderType
import com.prinebex.momolist.android.feature.common.usecase.book.BookUseCase
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.query.QueryUseCase
import com.prinebex.momolist.android.model.BookType
import com.prinebex.momolist.android.model.getBookType
import java.util.Locale

/**
 * 更换/重建学习计划
 * 重建学习计划的实现
 * 1. 删除原来的 VocList
 * 2. insert new VocList
 * 3. insert new StudyPlan
 **/


class ChangeBookRepository : FileUploader() {
    /**
     * This shared database instance is used by every query here and by both transactions.
     */
    val database = AppDatabase.getInstance()
    val localNotepadUseCase = LocalNotepadUseCase()
    val queryUseCase = QueryUseCase()
    /**
     * bookUseCase supplies a book's vocabularies to resetVocClicks and deleteNotepadEntries.
     * queryUseCase supplies the remote words for fetchVocabularies. localNotepadUseCase undocks
     * words in deleteNotepadEntries.
     */
    val bookUseCase = BookUseCase()


    /**
     * selectedWordNum is the number of words per new list, and studyCycles gives the review
     * offsets for the grid. The Book row and its vocabularies are not rewritten. Only the lists,
     * list cross refs, plans, the metadata time and the selected-book setting change.
     */
    suspend fun rebuildStudyPlans(book: Book, selectedWordNum: Int, studyCycles: ArrayList<Int>) {
        database.withTransaction {

            // Loaded before clearBookData deletes the plans, because copyPlanStates needs the old
            // learned flags and backup times.
            val originStudyPlans = loadLearnedPlans(book.bookId)
            // Reads the current cross refs and learned lists, so it must run before clearBookData
            // removes them.
            val newVocLists = buildStudyVocLists(book, selectedWordNum)
            // 清除book原来的VocList、StudyPlan等数据
            clearBookData(book)
            // 存入新生成的VocList数据
            insertVocLists(newVocLists)
            //生成新的VocList与Voc的关联数据
            insertListVocCrossRefs(newVocLists)
            // States are matched by day and slot, not by list id. Learned lists come first in
            // newVocLists, so they get the same grid cells as before.
            val newStudyPlans = copyPlanStates(originStudyPlans,buildStudyPlanGrid(newVocLists.toList(),book,studyCycles))
            insertStudyPlans(newStudyPlans)
            saveSelectedBookId(book)
            // refresh the updated time of the book's metadata
            touchBookMetaData(book.bookId)
        }

    }

    private suspend fun insertStudyPlans(lsPlan: List<StudyPlan>) {
        database.planDao().insertOrUpdatePlans(lsPlan)
    }

    private suspend fun insertVocLists(vocLists: List<VocList>): List<VocList> {
        val listIds = database.vocListDao().insertOrUpdateVocLists(vocLists)
        // Room returns row ids in input order. They are written back onto the same VocList
        // objects, so insertListVocCrossRefs must run after this to see real list ids instead of
        // 0.
        listIds.forEachIndexed { index, it ->
            vocLists[index].listId = it.toInt()
        }
        // Returns a copy holding the same objects, which now carry their ids. Callers here ignore
        // it and rely on the change made to the objects.
        return vocLists.toList()
    }

    /**
     * Issues a single DAO call with all the given origin ids, duplicates included.
     */
    private suspend fun loadVocsByOriginIds(vocOriginIds: List<Int>): List<Vocabulary> =
        database.vocabularyDao().loadVocsByVocOriginIds(vocOriginIds)

    private suspend fun queryBooksRemote(queryBooksBody: QueryBooksBody): BaseResponse<QueryBooksResult> =
        ServiceProvider.provideApiService().queryBooks(queryBooksBody)

    private suspend fun updateVocabularies(lsVoc: List<Vocabulary>) =
        database.vocabularyDao().updateVocabularies(lsVoc)

    /**
     * Removes only what the book's plans reach. The Book row, its vocabularies, its
     * BookVocCrossRef rows and any list no plan points at stay in place. A book with no plans
     * deletes nothing.
     */
    suspend fun clearBookData(book: Book) {
        val originDbPlans = database.planDao().loadPlansBy(book.bookId)
        // Several plans can point at one list, so ids are de-duplicated. Plans go first, then
        // cross refs, then the lists they refer to.
        val originDbListIds = originDbPlans.map { it.listId }.distinct()
        database.planDao().deletePlans(originDbPlans)
        database.listVocCrossRefDao().deleteListVocCrossRefByListId(originDbListIds)
        database.vocListDao().deleteVocListsById(originDbListIds)
    }

    suspend fun resetVocClicks(book: Book) {
        // onEach sets clicks to 0 on the loaded objects, and then the whole list is written back.
        val vocabularies = bookUseCase.getVocabulariesOfBook(book).onEach { it.clicks = 0 }
        updateVocabularies(vocabularies)
    }

    suspend fun deleteNotepadEntries(book: Book) {
        val vocabularies = bookUseCase.getVocabulariesOfBook(book)
        // undock receives origin ids, not vocIds.
        localNotepadUseCase.undock(vocabularies.map { it.vocOriginId })
    }

    suspend fun insertBookVocCrossRefs(localBook: Book, vocabularies: List<Vocabulary>) {
        // Ids are handed out from the current maximum. This runs inside the surrounding
        // transaction in changeBook.
        var maxBookVocId = (database.bookVocCrossRefDao().loadMaxBookVocId() ?: 0)
        // changeBook calls this for a book just fetched from the server. sortOrder follows the
        // given vocabulary order, so a max of 12 and three words give ids 13, 14 and 15 with
        // sortOrder 0, 1 and 2. A null book origin id is stored as 0.
        val bookVocCrossRefs = vocabularies.mapIndexed { index, vocabulary ->
            BookVocCrossRef(
                bookVocId = ++maxBookVocId,
                bookOriginId = localBook.bookOriginId ?: 0,
                vocOriginId = vocabulary.vocOriginId,
                sortOrder = index
            )
        }
        database.bookVocCrossRefDao().insertOrUpdateBookVocCrossRefs(bookVocCrossRefs)
    }

    /**
     * Names lists from the format string, numbered from 1 in chunk order, so three chunks give 1,
     * 2 and 3. The leading null is the list id, which insertVocLists fills in later.
     */
    fun createVocLists(lsChunkVocs: List<List<Vocabulary>>): List<VocList> =
        lsChunkVocs.mapIndexed { index, vocs ->
            VocList(
                null,
                BaseApplication.application.getString(R.string.format_list_name, index + 1),
                lsVoc = vocs
            )
        }

    suspend fun fetchVocabularies(queryVocIds: List<String>): List<Vocabulary> {
        // The words are fetched by exact id and turned into Vocabulary objects. Local copies are
        // then looked up by vocId to tell which words are new.
        val queryVocList = queryUseCase.getExactVocsByIds(queryVocIds)
        val queryVocabularies = queryVocList.transToVocabularies()
        val localVocabularies = database.vocabularyDao().loadVocsByVocIds(queryVocIds)
        // New words get origin ids counting up from the current maximum. Words already stored keep
        // their origin id, interpretation and click count.
        var maxVocOriginId = (database.vocabularyDao().loadMaxVocOriginId() ?: 0)
        queryVocabularies.forEach { vocabulary ->
            val localVocabulary = localVocabularies.firstOrNull { it.vocId == vocabulary.vocId }
            if (localVocabulary != null) {
                vocabulary.vocOriginId = localVocabulary.vocOriginId
                vocabulary.interpretation = localVocabulary.interpretation
                vocabulary.clicks = localVocabulary.clicks
            } else {
                vocabulary.vocOriginId = ++maxVocOriginId
            }
        }
        // All fetched words are upserted. The same objects, now carrying origin ids, are returned
        // for insertBookVocCrossRefs.
        database.vocabularyDao().insertOrUpdateVocs(queryVocabularies)
        return queryVocabularies
    }

    /**
     * Only config.bookId is read. A null result sends changeBook down the server path.
     */
    suspend fun loadBookByConfig(config: BookChangeConfig) : Book? =
        database.bookDao().loadNullableBookBy(config.bookId)

    /**
     * Original keeps the given order, Random gives a new shuffle on each call, and Ascend sorts by
     * spelling without regard to case.
     */
    fun sortVocabularies(vocs: List<Vocabulary>, order: OrderType): List<Vocabulary> {
        return when (order) {
            is OrderType.Original -> vocs
            is OrderType.Random -> vocs.shuffled()
            is OrderType.Ascend -> vocs.sortedWith(CaseInsensitiveSpellingComparator())
        }
    }

    fun saveSelectedBookId(book: Book) {
        // This writes app config, outside Room.
        AppConfigProvider.appConfig.currentBookId = book.bookId
    }

    private class CaseInsensitiveSpellingComparator : Comparator<Vocabulary> {
        override fun compare(o1: Vocabulary, o2: Vocabulary): Int {
            // Lowercasing uses the device locale, so the order can differ between locales.
            val word1 = o1.spelling.lowercase(Locale.getDefault())
            val word2 = o2.spelling.lowercase(Locale.getDefault())

            // compareValues on the lowercased strings compares them char by char. For example,
            // Apple and apple compare as equal, and the stable sortedWith keeps them in input
            // order.
            return compareValues(word1, word2)
        }
    }

    /**
     * The result order matters. Learned lists come first, each holding its words and with its id
     * cleared. They are followed by new lists of up to selectedWordNum words, built from the
     * remaining words in cross ref order.
     */
    suspend fun buildStudyVocLists(book: Book, selectedWordNum: Int): List<VocList> {
        val listVocCrossRefs = loadListVocCrossRefs(book)
        val vocs = loadVocsByCrossRefs(listVocCrossRefs)
        val learnedLists = attachVocsToLists(book, listVocCrossRefs, vocs)
        val vocLists = buildVocListsForLearning(vocs, learnedLists, selectedWordNum)
        return learnedLists + vocLists
    }

    fun buildStudyPlanGrid(
        lsList: List<VocList>,
        book: Book,
        studyCycles: ArrayList<Int>
    ): ArrayList<StudyPlan> {
        // The grid spans one day per list plus the last review offset, so the last entry of
        // studyCycles must be the largest offset. For example, 3 lists with cycles [0, 1, 2, 4]
        // give 7 days of 4 slots, and list 2 at offset 4 lands on day 6. An empty studyCycles
        // makes last() throw.
        val dayNum = lsList.size + studyCycles.last()
        val itemNum = studyCycles.size
        // Rows are days and columns are slots, with one slot per entry of studyCycles. A null
        // entry marks an empty cell.
        val list: ArrayList<MutableList<StudyPlan?>> = ArrayList(dayNum)
        repeat(dayNum) {
            list.add(MutableList(itemNum) { null })
        }
        // Each list fills slot index on day (list position + offset). Two lists share an offset
        // only with different start days, so no cell is written twice.
        lsList.forEachIndexed { day, vocList ->
            studyCycles.forEachIndexed { index, dayItems ->
                list[day + dayItems][index] = StudyPlan(
                    null, 0, 0, vocList.listId ?: 0, false, "", null, vocList.listName, false
                )
            }
        }
        // The grid cells only carry listId and listName, and the final plans are rebuilt with
        // their day, slot and book id. A list without an id is scheduled under listId 0, so
        // insertVocLists must run first. For example, 2 lists with cycles [0, 1] give 3 days: on
        // day 0, list 0 is in slot 0; on day 1, list 1 is in slot 0 and list 0 in slot 1; on day
        // 2, list 1 is in slot 1.
        val plan2s = ArrayList<StudyPlan>()
        // Plans come out ordered by day, then by slot, and carry the book id.
        list.forEachIndexed { day, items ->
            items.forEachIndexed { index, studyPlan ->
                if (studyPlan != null) {
                    plan2s.add(
                        StudyPlan(
                            null, day, index, studyPlan.listId, false, book.bookId, null, studyPlan.listName
                        )
                    )
                }
            }
        }
        return plan2s
    }

     /**
      * Stores reviewCycles, which are separate from the studyCycles used to build the grid, and
      * stamps the current time.
      */
     suspend fun insertBookMetaData(bookId: String, reviewCycles: ArrayList<Int>) {
        database.bookMetaDataDao().insertBookMetaData(
            arrayListOf(
                BookMetaData(
                    bookId = bookId,
                    updatedTime =  System.currentTimeMillis(),
                    memoryCycle = reviewCycles
                )
            )
        )
    }

     /**
      * Needs the list ids set by insertVocLists. Without them, every ref is written under list 0.
      */
     suspend fun insertListVocCrossRefs(
        vocLists: List<VocList>
    ): List<Long> {
        val listVocCrossRefs = mutableListOf<ListVocCrossRef>()
        vocLists.forEach {
            // Lists with null lsVoc add no cross refs. The index keeps each word's position inside
            // its list.
            it.lsVoc?.forEachIndexed { index, vocabulary ->
                listVocCrossRefs.add(
                    ListVocCrossRef(
                        it.listId ?: 0,
                        vocabulary.vocOriginId,
                        false,
                        0,
                        index
                    )
                )
            }
        }
        // Null entries in the DAO's returned ids are dropped before they are returned.
        return database.listVocCrossRefDao().insertOrUpdateListVocCrossRefs(listVocCrossRefs).filterNotNull()
    }

    // update a voc list entity with vocs in it
    suspend fun attachVocsToLists(
        book: Book,
        listVocCrossRefs: List<ListVocCrossRef>,
        vocs: List<Vocabulary>
    ): List<VocList> {
        // Only lists with a learned plan for this book are rebuilt. Cross refs are first grouped
        // by list id, so refs (5, a), (5, b) and (6, c) give {5: [a, b], 6: [c]}. Each loaded list
        // then takes the words of its group in the order of vocs.
        val listIds = database.planDao().loadLearnedListIds(book.bookId)
        val vocOriginIdGroups = mutableMapOf<Int?, MutableList<Int>>()
        listVocCrossRefs.forEach {
            vocOriginIdGroups.getOrPut(it.listId) { mutableListOf() }.add(it.vocOriginId)
        }
        val lsListVoc = database.vocListDao().loadVocLists(listIds)
        lsListVoc.forEach { vocList ->
            vocList.lsVoc = vocs.filter { voc ->
                vocOriginIdGroups[vocList.listId].orEmpty().contains(voc.vocOriginId)
            }
            // The id is cleared so the learned list gets a new row when it is inserted again after
            // clearBookData has deleted the old one.
            vocList.listId = null
        }
        return lsListVoc
    }

    suspend fun loadLearnedPlans(bookId: String): List<StudyPlan> =
        database.planDao().loadLearnedPlansByBook(bookId)

    suspend fun loadPlanListIds(book: Book): List<Int> = database.planDao().loadListIds(book.bookId)

    suspend fun loadListVocCrossRefs(book: Book): List<ListVocCrossRef> {
        // Cross refs are taken for every list that any plan of the book points at, learned or not.
        return database.listVocCrossRefDao().loadListVocCrossRefsBy(loadPlanListIds(book))
    }

    // paged vocabularies into voc lists, numbered after the learned lists
    fun buildVocListsForLearning(
        vocs: List<Vocabulary>,
        learnedLists: List<VocList>,
        selectedWordNum: Int
    ): List<VocList> {
        val unlearnedVocs = excludeLearnedVocs(vocs, learnedLists)
        // selectedWordNum must be positive, or chunked throws. For example, 25 unlearned words at
        // 10 per list give lists of 10, 10 and 5.
        val chunkedVocs = unlearnedVocs.chunked(selectedWordNum)
        // Numbering continues after the learned lists, so with 2 learned lists the first new list
        // is number 3.
        return chunkedVocs.mapIndexed { index, vocabularies ->
            val context = BaseApplication.application
            VocList(
                listId = null,
                listName = context.getString(
                    R.string.format_list_name,
                    learnedLists.size + index + 1
                ),
                lsVoc = vocabularies,
            )
        }
    }

    // exclude learned vocabularies from vocabularies of book
    fun excludeLearnedVocs(vocs: List<Vocabulary>, learnedLists: List<VocList>): List<Vocabulary> {
        val learnedVocs = mutableListOf<Vocabulary>()
        learnedLists.forEach {
            learnedVocs.addAll(it.lsVoc.orEmpty())
        }
        // Removes every word that equals one already in a learned list, so each word is scheduled
        // only once.
        return vocs - learnedVocs.toSet()
    }

    // make vocabularies in order using cross refs
    suspend fun loadVocsByCrossRefs(listVocCrossRefs: List<ListVocCrossRef>): List<Vocabulary> {
        // Orders by the list id, then by the sortOrder of the first cross ref found for each word.
        // Words with no cross ref compare as equal, and the stable sort leaves them where they
        // are.
        return loadVocsByOriginIds(listVocCrossRefs.map { it.vocOriginId }).sortedWith(Comparator { v1, v2 ->
            val crossRef1 =
                listVocCrossRefs.firstOrNull { it.vocOriginId == v1.vocOriginId } ?: return@Comparator 0
            val crossRef2 =
                listVocCrossRefs.firstOrNull { it.vocOriginId == v2.vocOriginId } ?: return@Comparator 0

            when {
                // For example, a word whose first ref is list 3 at sortOrder 2 comes before one at
                // list 3 sortOrder 5. Both come before any word whose first ref is in list 4.
                crossRef1.listId < crossRef2.listId -> -1
                crossRef1.listId > crossRef2.listId -> 1
                crossRef1.sortOrder < crossRef2.sortOrder -> -1
                crossRef1.sortOrder > crossRef2.sortOrder -> 1
                else -> 0
            }
        })
    }

    /**
     * Custom books are queried by bookId. Other books are queried by bookOriginId, with null
     * queried as 0.
     */
    suspend fun loadBookVocs(book: Book): List<Vocabulary> {
        return if (book.getBookType() is BookType.CustomBook) {
            database.vocabularyDao().loadVocsOnNotepadVocBy(book.bookId)
        } else {
            database.vocabularyDao().loadVocsOnBookVocBy(book.bookOriginId ?: 0)
        }
    }

    suspend fun fetchRemoteBook(bookId: String): QueryBooksResult.Book {
        // Asks for one book by id with its vocabulary ids included, because changeBook passes
        // queryBook.vocIds to fetchVocabularies.
        val queryBooksBody = QueryBooksBody(ids = listOf(bookId), needVocs = true)
        // first() throws if the response holds no book.
        return queryBooksRemote(queryBooksBody).data.books.first()
    }

    suspend fun changeBook(config: BookChangeConfig) {
        // The remote fetch also runs inside the transaction, so a failed request rolls back every
        // local change made so far.
        database.withTransaction {
            val localBook = loadBookByConfig(config)
            val book: Book
            val vocabularies: List<Vocabulary>
            // A book fetched from the server has no plans yet, so only a local book needs clicks
            // reset, notepad entries removed and old data cleared before its words are loaded.
            if (localBook == null) {
                val queryBook = fetchRemoteBook(config.bookId)
                // Order matters here. The book is saved first so it has an origin id, then the
                // words get their origin ids, and only then can the book cross refs be written.
                book = saveLocalBook(config.parentId, queryBook)
                vocabularies = fetchVocabularies(queryBook.vocIds)
                insertBookVocCrossRefs(book, vocabularies)
            } else {
                book = localBook
                if (config.isClearClicks) {
                    resetVocClicks(book)
                }
                if (config.isRemoveFamiliarVocs) {
                    deleteNotepadEntries(book)
                }
                // Old plans and lists are deleted before the new ones are inserted, so the new
                // list names start again from 1.
                clearBookData(book)
                vocabularies = loadBookVocs(book)
            }
            // sort vocabularies
            val sortedVocabularies = sortVocabularies(vocabularies, config.order)
            // Chapters become consecutive slices of the sorted words, sized by each chapter's
            // vocIds count. For example, chapters of 30 and 20 give [0, 30) and [30, 50). subList
            // throws if the chapter sizes add up to more than the word count.
            val chunkedVocabularies: List<List<Vocabulary>> = when (config) {
                is BookChangeConfig.CustomList -> sortedVocabularies.chunked(config.selectedWordNum)
                is BookChangeConfig.ChapterList -> {
                    val chunkedVocabularies = mutableListOf<List<Vocabulary>>()
                    var currentIndex = 0
                    config.chapters.forEach {
                        val nextIndex = currentIndex + it.vocIds.size
                        chunkedVocabularies.add(sortedVocabularies.subList(currentIndex, nextIndex))
                        currentIndex = nextIndex
                    }
                    // Each slice is a subList view backed by sortedVocabularies, which is not
                    // changed afterwards.
                    chunkedVocabularies
                }
            }
            // create vocab lists
            val lists = createVocLists(chunkedVocabularies)
            // The return value is not used. The list ids are written onto the lists themselves,
            // and the next two calls read them there.
            insertVocLists(lists)
            insertListVocCrossRefs(lists)
            // create study plans
            val plans = buildStudyPlanGrid(lists, book, config.studyCycles)
            insertStudyPlans(plans)
            // update book data
            insertBookMetaData(config.bookId, config.reviewCycles)
            // This writes app config, not the database, so a rollback does not undo it.
            saveSelectedBookId(book)
        }
    }

    /**
     * The remote book becomes a local Book under parentId and then takes a new origin id, so a
     * stored max of 41 gives 42.
     */
    suspend fun saveLocalBook(parentId: String, queryBook: QueryBooksResult.Book): Book {
        val book = queryBook.transToLocalBook(parentId)
        // The new book takes the next origin id after the largest one stored.
        book.bookOriginId = database.bookDao().loadMaxBookOriginId().toInt() + 1
        database.bookDao().insertOrUpdateBook(book)
        return book
    }

     /**
      * Changes toPlans in place and returns the same list. Only isLearned and backUpTime are
      * copied. For example, an old plan at day 2, slot 1 that was marked learned makes the new
      * plan at day 2, slot 1 learned, whatever list it now holds.
      */
     fun copyPlanStates(fromPlans: List<StudyPlan>,toPlans: List<StudyPlan>): List<StudyPlan> {
        toPlans.forEach {
            // A new plan with no old plan at the same day and slot keeps its default state.
            val plan = fromPlans.firstOrNull { old -> it.day == old.day && it.index  ==  old.index }
            if ( plan != null ) {
                it.isLearned = plan.isLearned
                it.backUpTime = plan.backUpTime
            }
        }
        return toPlans
    }

    suspend fun touchBookMetaData(bookId: String) {
         val metaData =  database.bookMetaDataDao().loadBookMetaDataBy(bookId)
         // Only existing metadata is refreshed. No row is created when none exists.
         metaData?.updatedTime = System.currentTimeMillis()
        if (metaData != null) {
            // The refreshed row is saved through the same insert that creates new metadata.
            database.bookMetaDataDao().insertBookMetaData(arrayListOf(metaData))
        }
    }
}
