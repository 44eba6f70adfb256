/*
 * Drives the list-settings screen for one book: it loads the book, offers a range of words-per-day
 * sizes, derives how many days each size takes, and finally writes the chosen plan and starts a
 * backup. The init block calls initialize, which loads the book into bookState (custom books
 * first, then preset ones). refreshAll then builds pageSizes, derives bookDays and uniqueDayCounts
 * from them and picks a default selectedPageIndex, and loadFinished reports the outcome. pageSizes
 * and bookDays are parallel lists, so selectedPageIndex indexes both, and most getters use !! on
 * them, so they assume loading has succeeded. reviewCycles, the creation type and the order feed
 * both reviewMax and the config that changeBookAndBackUp applies.
 */
package com.prinebex.momolist.android.feature.activity.setting.listset

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.LiveEvent
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryBooksResult
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.getAppString
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.book.BookUseCase
import com.prinebex.momolist.android.feature.common.usecase.changebook.BookChangeConfig
import com.prinebex.momolist.android.feature.common.usecase.changebook.ChangeBookUseCase
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.feature.common.usecase.studylog.StudyLogManager
import com.prinebex.momolist.android.model.isCustomBook
import kotlin.math.ceil

class ListSettingViewModel @Keep constructor(
    application: Application,
    private val parentId: String,
    val bookId: String
) : BaseAndroidViewModel(application) {

    private val bookRepository = CustomBookLoader()
    /**
     * Day offsets at which a studied chunk comes up again; offset 0 is the study day itself.
     * getMaxByVoc and getMaxByChapters size their timeline by the last entry, so that entry must
     * be the largest.
     */
    private var reviewCycles: ArrayList<Int> = arrayListOf(0, 1, 2, 4, 7, 15)
    private val _book = MutableLiveData<BookChoice>()
    val bookState: LiveData<BookChoice> by this::_book
    val selectedPageIndex = MutableLiveData<Int>() //pageSize选择的index
    private val _pageSizes = MutableLiveData<List<Int>>(ArrayList()) // 每页个数
    val pageSizes: LiveData<List<Int>> by this::_pageSizes
    /**
     * Day count for each entry of pageSizes at the same index, filled by updateDayCount.
     */
    private val bookDays =
        MutableLiveData<List<Int>>(ArrayList())

    private val _uniqueDayCounts =
        MutableLiveData<List<Int>>(ArrayList()) //去重后的DayCounts，只存值，不存被去重的index

    val uniqueDayCounts: LiveData<List<Int>> by this::_uniqueDayCounts
    private val _backupFinished = MutableLiveData<Boolean>()
    val backupFinished: LiveData<Boolean> by this::_backupFinished
    private val _loadFinished = MutableLiveData<LoadStatus<Unit>>()
    val loadFinished: LiveData<LoadStatus<Unit>> by this::_loadFinished
    private val _creationType = MutableLiveData<ListKind>()
    val creationType: LiveData<ListKind> by this::_creationType
    /**
     * Only stored by setSecond and handed back through second; nothing else here reads it.
     */
    private var secondPageRange: Pair<String, ArrayList<Int>>? =
        null

    val loadTipsFinished = MutableLiveData<Boolean>()
    val haveMOEMO = MutableLiveData<Boolean>()
    private val equipmentUseCase = EquipmentUseCase()

    private val backUpUseCase: BackUpUseCase =
        BackUpUseCase()
    private val changeBookUseCase = ChangeBookUseCase()
    private val bookUseCase: BookUseCase = BookUseCase()

    val trialFirst = MutableLiveData<Boolean>()
    val notTrialFirst = MutableLiveData<Boolean>()
    val priceData = LiveEvent<Boolean>()

    /**
     * Chapters of the loaded book, or empty when no book is loaded or it is not a
     * MultiChapterBook.
     */
    val ch: List<QueryBooksResult.Book.Chapter>
        get() {
            val bookChoice: BookChoice? = bookState.value
            return if (bookChoice is BookChoice.MultiChapterBook) {
                bookChoice.chapters ?: emptyList()
            } else {
                emptyList()
            }
        }
    /**
     * One less than the chapter count in chapter mode, otherwise one less than pageSize, which
     * reads from bookDays.
     */
    val bookDay: Int
        get() {
            val book_state = bookState.value
            return (if (book_state is BookChoice.MultiChapterBook && isCreatingByChapters())
                book_state.chapters?.size ?: 0
            else
                pageSize) - 1
        }

    val orderTp: OrderType
        get() = bookState.value?.order ?: OrderType.Original

    init {
        initialize()
    }

    /**
     * Reads bookDays at the selected index, so it yields a day count; realPageSize reads pageSizes
     * instead.
     */
    val pageSize: Int
        get() = bookDays.value!![selectedPageIndex.value!!]//实际存的值,不是index
    /**
     * Position of the selected day count among the de-duplicated counts; for bookDays [5, 3, 2, 2,
     * 1] and selected index 3, the value 2 sits at position 2.
     */
    val trueDayCount: Int
        get() {
            val pageDay = bookDays.value!![selectedPageIndex.value!!]
            return uniqueDayCounts.value!!.indexOf(pageDay)
        }

    /**
     * Maps back to the first index in bookDays holding that value; with uniqueDayCounts [5, 3, 2,
     * 1], index 2 (value 2) returns 2 even though bookDays index 3 also holds 2.
     */
    fun getIndexByUniqueDayCountsIndex(dayIndex: Int): Int { //用一个去重的index获取完整的日期值对应的index
        val uniqueVal = uniqueDayCounts.value!![dayIndex]
        return bookDays.value!!.indexOf(uniqueVal) //带重复的dayCount数组
    }

    /**
     * Number of chunks the words split into; 23 words at 10 per page give ceil(2.3) = 3.
     */
    fun getBookPage() =
        ceil((bookState.value!!.vocCount.toDouble()) / pageSizes.value!![selectedPageIndex.value!!]).toInt()

    /**
     * Chapter count in chapter mode, otherwise the chunk count from getBookPage.
     */
    val booksPages: Int
        get() {
            val book_state = bookState.value
            return if (book_state is BookChoice.MultiChapterBook && isCreatingByChapters())
                book_state.chapters?.size ?: 0
            else
                getBookPage()
        }

    val realPageSize: Int
        get() = pageSizes.value!![selectedPageIndex.value!!]

    val reviewCycle: ArrayList<Int>
        get() = reviewCycles

    val second: Pair<String, ArrayList<Int>>?
        get() = secondPageRange

    fun setReviewRange(cycles: ArrayList<Int>) {
        reviewCycles = cycles
    }

    /**
     * Falls back to CustomList when no type has been chosen, which also decides the config branch
     * in changeBookAndBackUp.
     */
    fun getCreatioType(): ListKind = creationType.value ?: ListKind.CustomList

    fun isCreatingByChapters(): Boolean = creationType.value == ListKind.ChapterList

    /**
     * True only once a multi-chapter book is loaded.
     */
    val isBookInfoPrepared: Boolean
        get() {
            val book = bookState.value
            return book != null && book.isMultiChapter()
        }
    /**
     * Largest number of words studied plus reviewed on any single day, counted by chapters in
     * chapter mode and by fixed-size chunks otherwise.
     */
    val reviewMax: Int
        get() {
            val tmpBook2 = bookState.value
            return if (tmpBook2 is BookChoice.MultiChapterBook && isCreatingByChapters()) {
                getMaxByChapters(tmpBook2.chapters ?: emptyList())
            } else {
                getMaxByVoc()
            }
        }

    /**
     * Splits vocCount words into chunks of realPageSize, one chunk per day, and places each chunk
     * on day + cycle for every review cycle, one slot per cycle. With 23 words, size 10 and the
     * default cycles, the chunks are 10, 10 and 3; day 1 holds 10 + 10 = 20 and day 2 holds 10 +
     * 10 + 3 = 23, which is the maximum. Distinct days with the same cycle land on distinct rows,
     * so no slot is overwritten.
     */
    fun getMaxByVoc(): Int {
        val book_state = bookState.value
        val bookVocs: List<Int> =
            List(book_state!!.vocCount) { _ -> 1 }//1代表单词
        // Which items will be studied in i-th day
        val dayPlan: List<List<Int>> = bookVocs.chunked(realPageSize)
        val bookDays = dayPlan.size
        // Which items will be reviewed in i-th day
        val timeline: List<MutableList<List<Int>?>> =
            List(bookDays + reviewCycles.last()) { _ ->
                MutableList<List<Int>?>(reviewCycles.size) { null }
            }
        dayPlan.forEachIndexed { day, vocs ->
            reviewCycles.forEachIndexed { i, cycle ->
                val reviewDay = day + cycle
                timeline[reviewDay][i] = vocs
            }
        }
        // Every row sums to a number, so mapNotNull keeps all rows; an empty timeline gives 0.
        return timeline.mapNotNull { it.filterNotNull().flatten().sum() }
            .maxOrNull() ?: 0
    }

    /**
     * Same schedule as getMaxByVoc, but each chapter is one day's chunk, weighted by its vocIds
     * count.
     */
    fun getMaxByChapters(chapters: List<QueryBooksResult.Book.Chapter>): Int {
        val bookVocs: List<List<Int>> =
            chapters.map { listOf(it.vocIds.size) }
        // Which items will be studied in i-th day
        val dayPlan: List<List<Int>> = bookVocs
        val bookDays = dayPlan.size
        // Which items will be reviewed in i-th day
        val timeline: List<MutableList<List<Int>?>> =
            List(bookDays + reviewCycles.last()) { MutableList<List<Int>?>(reviewCycles.size) { null } }
        dayPlan.forEachIndexed { day, vocs ->
            reviewCycles.forEachIndexed { i, cycle ->
                val reviewDay = day + cycle
                timeline[reviewDay][i] = vocs
            }
        }
        return timeline.mapNotNull { it.filterNotNull().flatten().sum() }
            .maxOrNull() ?: 0
    }

    /**
     * Emits true only when the fetched book exists and is custom, and false otherwise, including
     * when the fetch returns null.
     */
    fun checkTrialPrice() {
        launchSafely {
            val book1 = BookUseCase().fetchBook(bookId)
            if (null == book1 || !book1.isCustomBook) {
                priceData.setValue(false)
            } else {
                priceData.setValue(true)
            }
        }

    }

    /**
     * Loads equipment only when no answer is cached yet and marks the list tip as shown the first
     * time. It then emits notTrialFirst when equipment is present and trialFirst otherwise.
     */
    fun checkTips() {
        launchSafely {
            if (haveMOEMO.value == null) {
                checkEquipmentByTestExport()
            }
            if (!AppConfigProvider.appConfig.listTipShown) {
                AppConfigProvider.appConfig.listTipShown = true
                // re-emit the current value to notify observers
                haveMOEMO.setValue(haveMOEMO.value)
            }
            if (haveMOEMO.value == true) {
                notTrialFirst.setValue(true)
            } else {
                trialFirst.setValue(true)
            }
        }
    }

    /**
     * Applies the chosen settings and then backs up. It stops early with a backup-failure event
     * when the server does not know the book yet. Otherwise it builds a config, updates it, resets
     * the study session and runs the backup, each step behind its own loading message, and finally
     * sets backupFinished.
     */
    fun changeBookAndBackUp(isClearClicks: Boolean = false, isRemoveFamiliarVocs: Boolean = false) {
        launchSafely {
            if (backUpUseCase.isBookNewToServer(bookId)) {
                showBackUpFailEvent()
                return@launchSafely
            }
            showLoadingMessage(getAppString(R.string.label_loading_book_data))

            // Review offsets without the first entry, passed alongside the full list.
            val rcycles = ArrayList<Int>(reviewCycles.drop(1))
            // Custom lists are split by realPageSize, chapter lists by the book's chapters.
            val expConfig: BookChangeConfig = when (getCreatioType()) {
                ListKind.CustomList ->
                    BookChangeConfig.CustomList(
                        parentId,
                        bookId,
                        reviewCycles,
                        rcycles,
                        isClearClicks,
                        isRemoveFamiliarVocs,
                        orderTp,
                        realPageSize
                    )

                ListKind.ChapterList ->
                    BookChangeConfig.ChapterList(
                        parentId,
                        bookId,
                        reviewCycles,
                        rcycles,
                        isClearClicks,
                        isRemoveFamiliarVocs,
                        orderTp,
                        ch
                    )
            }
            changeBookUseCase.updateConfig(expConfig)

            dismissLoading()
            StudyLogManager().resetStudySession()

            showLoadingMessage(getAppString(R.string.label_doing_back_up))

            backUpUseCase.backUpWithType()
            dismissLoading()
            _backupFinished.setValue(true)

        }
    }

    /**
     * Runs the load steps in order inside runCatching, so any exception, such as a missing book,
     * becomes a Failure status instead of escaping. reflashTips starts its own coroutine, so
     * Success can be set before the equipment check ends.
     */
    fun initialize() {
        launchSafely {
            _loadFinished.setValue(LoadStatus.Loading)
            runCatching {
                loadBookInfo()
                refreshAll()
                reflashTips()
            }.onSuccess {
                _loadFinished.setValue(LoadStatus.Success(Unit))
            }.onFailure { e ->
                _loadFinished.setValue(LoadStatus.Failure(e))
            }
        }
    }

    /**
     * Builds the words-per-day options in steps of 5 up to the word count, capped at 500, always
     * ending with that capped value. For 23 words the list is [5, 10, 15, 20, 23]; for 1200 words
     * it runs from 5 to 495 and ends at 500. The do-while adds 5 before its first test, so the
     * list is never empty.
     */
    fun buildPageSize() {
        val maxBookDayPerDay =
            5 // customize a step value
        val bookDayLimit: Int = 500

        val tmp_vocCount = bookState.value?.vocCount ?: 0

        val rangeBookDays = ArrayList<Int>()

        var v: Int = minOf(tmp_vocCount, bookDayLimit)

        var bodayVal = maxBookDayPerDay
        do {
            rangeBookDays.add(bodayVal)
            bodayVal += maxBookDayPerDay
        } while (bodayVal < v)
        rangeBookDays.add(v)

        _pageSizes.setValue(rangeBookDays)

    }

    /**
     * Order matters: day counts are derived from the new pageSizes, and the default index is
     * chosen only after both lists exist.
     */
    fun refreshAll() {
        buildPageSize()
        updateDayCount()
        pickDefaultPageSize()

        loadTipsFinished.setValue(true)

    }

    /**
     * Prefers 50 words per page, which is present whenever the word count is at least 50;
     * otherwise the first option, 5, is used.
     */
    private fun pickDefaultPageSize() {
        val defPS = 50 //default  pageSize
        val idxInpageSizes = pageSizes.value!!.indexOf(defPS) //pageSizes has no redundance
        selectedPageIndex.setValue(if (idxInpageSizes <= -1) 0 else idxInpageSizes)
    }

    /**
     * For each page size the day count is ceil(vocCount / size) plus the first review cycle, so 23
     * words give [5, 3, 2, 2, 1] for sizes [5, 10, 15, 20, 23]. The set keeps first-seen order,
     * giving [5, 3, 2, 1].
     */
    fun updateDayCount() {
        val bookDayVal = ArrayList<Int>()
        for (bookDay1 in pageSizes.value!!) {
            val pageCnt =
                (bookState.value?.vocCount ?: 0).toDouble()
            val dayTmp: Int =
                ceil(pageCnt / bookDay1).toInt() + reviewCycles.first()
            bookDayVal.add(dayTmp)
        }
        bookDays.setValue(bookDayVal.toList())
        _uniqueDayCounts.setValue(bookDays.value?.toSet()?.toList())
    }

    fun setCreationType(creationType: ListKind) {
        _creationType.setValue(creationType)
    }

    fun setSecond(range: Pair<String, ArrayList<Int>>?) {
        secondPageRange = range
    }

    /**
     * Replaces the book with the result of withOrder; with no book loaded the value stays null.
     */
    fun setOders(order: OrderType) {
        _book.setValue(_book.value?.withOrder(order))

    }

    /**
     * Any failure while loading equipment is recorded as false, so haveMOEMO is set once this
     * returns.
     */
    suspend fun checkEquipmentByTestExport() {
        try {
            haveMOEMO.setValue(equipmentUseCase.loadEquipments())
        } catch (t: Throwable) {
            haveMOEMO.setValue(false)
        }
    }

    fun reflashTips() {
        launchSafely {
            checkEquipmentByTestExport()
        }
    }

    /**
     * Looks for a matching custom book first, which always starts in Original order; only if none
     * matches does it fetch the preset book with words and chapters. The first returned book
     * decides the order and whether a MultiChapterBook or NoChapterBook is stored. A null or empty
     * result throws, which initialize reports as Failure.
     */
    private suspend fun loadBookInfo() {
        // fetch custom books
        val customBooks = bookRepository.loadCustomBooks()
        val customBook = customBooks.find { it.bookId == bookId }
        if (customBook != null) {
            // is a custom book
            _book.setValue(
                BookChoice.CustomBook(customBook.bookId, customBook.childNum, customBook.name, OrderType.Original))
            return
        }
        // fetch preset books
        val books = bookUseCase.fetchBooks(listOf(bookId), needVocs = true, needChapters = true)
        val book = books!!.books.first()
        val order =
            if (book.isRandom()) OrderType.Random else OrderType.Original
        if (book.hasMultiChapters())
            _book.setValue(
                BookChoice.MultiChapterBook(
                    book.id,
                    book.vocCount,
                    book.displayName,
                    order,
                    book.chapters
                )
            )
        else {
            _book.setValue(
                BookChoice.NoChapterBook(
                    book.id,
                    book.vocCount,
                    book.displayName,
                    order
                )
            )
        }
    }

    companion object {

    }


}
