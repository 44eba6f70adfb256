/*
 * View model for the screen that lists the user's custom books and deletes them. On creation it
 * loads the custom books, grouped under the default books, into `books`, and posts a count message
 * to `event`. Before a delete, `updateSelection` builds the full list of learnable books and
 * writes to `selectionState` whether deletion may go ahead and which book should replace the
 * current one. `replaceBook` then deletes the book remotely and locally, may switch the current
 * book, posts EventBus messages and starts a backup. All async work runs through `launchSafely`,
 * and the results reach the UI only through LiveData.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook.mybook

import org.greenrobot.eventbus.EventBus
import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.relation.BookAndPlans
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.catalog.DefaultBookSeeder
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.feature.common.usecase.studylog.StudyLogManager
import com.prinebex.momolist.android.model.adapter.PositionType
import com.prinebex.momolist.android.model.rv.bookrvItem.BookItem
import com.prinebex.momolist.android.model.rv.bookrvItem.IBookRvItem
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType


class MyBookViewModel(application: Application) : BaseAndroidViewModel(application) {

    /**
     * Shared by every load and delete path below.
     */
    private val bookCleanupRepository = BookCleanupRepository()
    /**
     * The String is the formatted count of custom and equipment books. The Boolean is
     * `equipmentUseCase.isEquipmentReady()`.
     */
    private val _event = MutableLiveData<Pair<String, Boolean>>()
    val event: LiveData<Pair<String, Boolean>> = _event
    private val _books = MutableLiveData<List<IBookRvItem>>()
    val books: LiveData<List<IBookRvItem>> = _books
    private val bookSeeder = DefaultBookSeeder(application)
    private val equipmentUseCase = EquipmentUseCase()
    private val backUpUseCase = BackUpUseCase()
    private val studyLogManager = StudyLogManager()

    /**
     * Set again on each refresh. It counts only the custom books that `buildCustomBooks` keeps.
     */
    var customBookNum = 0
        private set
    private var otherBookNum = 0

    /**
     * Loading starts as soon as the view model is built. The refresh writes only `_event` and
     * `_books`, which are declared above.
     */
    init {
        loadBooks()
    }
    /**
     * Holds allowed-to-proceed, the book id being deleted and the replacement book id, in that
     * order.
     */
    val selectionState = MutableLiveData<Triple<Boolean, String, String>>()

    /**
     * Merges custom and preset books and drops any book without study plans. It sorts by progress,
     * highest first, then moves the current book to the front. Example: progress 3 (current), 7
     * and 5 gives the order 3, 7, 5.
     */
    private suspend fun loadBookList(): List<BookItem> {
        val customBooks = bookCleanupRepository.loadCustomBooks()
        val presetBooks = bookCleanupRepository.loadPresetBooksWithoutMomo()
        val currentBookId = AppConfigProvider.appConfig.currentBookId
        return arrayListOf<BookItem>().apply {
            addAll(buildBookItems((customBooks + presetBooks).filter { it.studyPlans.isNotEmpty() }))
            if (this.size > 1) {
                sortWith(ProgressComparator())
            }
            // The book currently being learned is always listed first
            val currentBook = find { it.bookId == currentBookId }
            if (currentBook != null) {
                remove(currentBook)
                add(0, currentBook)
            }
            // Runs after the reordering, so the first and last position types match the final
            // order.
            this.forEachIndexed { index, item ->
                item.locationType = PositionType.getPositionType(lastIndex, index)
            }
        }
    }

    private suspend fun refreshBookList() {
        val customBookList =
            buildCustomBooks(bookCleanupRepository.loadCustomBooks())
        customBookNum = customBookList.size
        otherBookNum = equipmentUseCase.getEquipmentCount()
        val msg = BaseApplication.application.getString(
            R.string.format_import_book_num,
            customBookNum,
            otherBookNum
        )
        _event.value = Pair(msg, equipmentUseCase.isEquipmentReady())
        // Both branches publish an empty list when there are no custom books.
        _books.value = if (customBookList.isEmpty()) emptyList() else customBookList
    }

    fun loadBooks() {
        launchSafely { refreshBookList() }
    }

    /**
     * Selecting the current book when it is the only learnable book emits (false, "", ""), which
     * blocks the action. Any other book needs no replacement, so it gets an empty replacement id.
     */
    fun updateSelection(bookId: String, isSelected: Boolean) {
        launchSafely {
            val bookList = loadBookList()
            if (isSelected) {
                if (bookList.size == 1) {
                    selectionState.value = Triple(false, "", "")
                } else {
                    // The current book sits at index 0, so this picks the unselected book with the
                    // most progress. It falls back to "" when no such book exists.
                    val nextId = bookList.firstOrNull { !it.isSelected }?.bookId
                    selectionState.value = Triple(true, bookId, nextId ?: "")
                }
            } else {
                selectionState.value = Triple(true, bookId, "")
            }
        }
    }

    fun replaceBook(bookId: String, newBookId: String) {
        launchSafely {
            // The remote copy is deleted before the local cascade, all under one loading message.
            showLoadingMessage(BaseApplication.application.getString(R.string.label_deleting))
            bookCleanupRepository.deleteRemoteBook(bookId)
            bookCleanupRepository.deleteBookCascade(bookId)
            dismissLoading()
            // A blank id leaves the current book unchanged and skips the session reset.
            newBookId.takeIf { it.isNotBlank() }?.let { newId ->
                AppConfigProvider.appConfig.currentBookId = newId
                val plans = bookCleanupRepository.loadPlans(newId)
                // Resumes at the first unlearned plan's day, or at the first plan's day once every
                // plan is learned.
                val targetDay = plans.firstOrNull { !it.isLearned }?.day ?: plans[0].day
                studyLogManager.resetStudySession(targetDay)
                EventBus.getDefault().post(MessageEvent(MessageType.UPDATED_LEARNING_BOOK))
            }
            // This event is posted on every delete, while the learning-book update above is posted
            // only when the book switches.
            EventBus.getDefault().post(MessageEvent(MessageType.DELETED_CUSTOM_BOOK))
            showToastRes(R.string.label_successfully_deleted)
            backUpUseCase.backUpWithType()
        }
    }

    /**
     * Progress is the number of learned plans and rate is the total number of plans. The book can
     * be modified while some index-0 plan is still unlearned. Example: four index-0 plans with
     * three learned gives true, while all four learned, or none existing, gives false.
     */
    private fun buildBookItems(list: List<BookAndPlans>): List<BookItem> {
        return list.map { bookAndPlans ->
            val completeTaskNum =
                bookAndPlans.studyPlans.count { studyPlan -> studyPlan.isLearned }
            val unCompleteWordNum = bookAndPlans.studyPlans.count {
                it.index == 0
            }
            val completeWordNum = bookAndPlans.studyPlans.count { studyPlan ->
                studyPlan.index == 0 && studyPlan.isLearned
            }
            BookItem(
                name = bookAndPlans.book.name,
                childNum = bookAndPlans.book.childNum,
                bookId = bookAndPlans.book.bookId,
                sortOrder = bookAndPlans.book.sortOrder,
                progress = completeTaskNum,
                rate = bookAndPlans.studyPlans.size,
                isSelected = AppConfigProvider.appConfig.currentBookId == bookAndPlans.book.bookId,
                isLearning = bookAndPlans.studyPlans.isNotEmpty(),
                isModifiable = unCompleteWordNum != completeWordNum
            )
        }
    }

    /**
     * Returns early without loading the default books when the input is empty. Groups follow the
     * order of the default books and are sorted by sortOrder inside each group. Custom books whose
     * parentId matches no default book are left out.
     */
    suspend fun buildCustomBooks(lsCustomBookAndPlans: List<BookAndPlans>): List<BookItem> {
        val bookItemList = arrayListOf<BookItem>()

        val lsCustomBookAndPlansMap = lsCustomBookAndPlans.groupBy { it.book.parentId }

        if (lsCustomBookAndPlansMap.isEmpty()) {
            return bookItemList
        }

        val systemBooks = bookSeeder.loadDefaultBooks()
        for (book in systemBooks) {
            val list = lsCustomBookAndPlansMap[book.bookId] ?: continue
            bookItemList.addAll(buildBookItems(list).sortedWith(SortOrderComparator()))
        }

        return bookItemList
    }

    class SortOrderComparator : Comparator<BookItem> {
        override fun compare(o1: BookItem, o2: BookItem): Int {
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

    class ProgressComparator : Comparator<BookItem> {
        override fun compare(o1: BookItem, o2: BookItem): Int {
            // The arguments are swapped, so higher progress sorts first.
            return compareValues(o2.progress, o1.progress)
        }
    }
}
