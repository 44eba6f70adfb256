/*
 * Backs the learning-book settings screen. Books and their plans are loaded and turned into list
 * items, sorted with the current book first, and published through LiveData with a summary
 * message. Selecting or deleting a book updates the current book id in app config, restarts the
 * study session at the first unlearned plan's day and then runs a backup. Stats load as soon as
 * the view model is built.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook.learningbook

import org.greenrobot.eventbus.EventBus
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.relation.BookAndPlans
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.getAppString
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.feature.common.usecase.studylog.StudyLogManager
import com.prinebex.momolist.android.model.adapter.PositionType
import com.prinebex.momolist.android.model.rv.bookrvItem.BookItem
import com.prinebex.momolist.android.model.rv.bookrvItem.IBookRvItem
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType

class LearningBookViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val repository = LearningBookChanger()
    private val mutableMessage = MutableLiveData<Pair<String, Boolean>>()
    val message: LiveData<Pair<String, Boolean>> get() = mutableMessage
    var bookCount = 0
        private set
    var studiedCount = 0
        private set
    private val mutableBookItems = MutableLiveData<List<IBookRvItem>>()
    val bookItems: LiveData<List<IBookRvItem>> get() = mutableBookItems
    private val studyLogUseCase = StudyLogManager()
    private val equipmentUseCase = EquipmentUseCase()
    private val backUpUseCase = BackUpUseCase()

    /**
     * Starts a coroutine right away, so the message and the book list fill in without the screen
     * asking for them.
     */
    init {
        loadInitialStats()
    }

    private suspend fun refreshStats() {
        val itemList = loadBookItems()
        bookCount = itemList.size
        // This count comes from the equipment use case, not from the loaded plans.
        studiedCount = equipmentUseCase.getEquipmentCount()
        // The pair holds the formatted text with both counts, plus the equipment-ready flag.
        mutableMessage.value =
            BaseApplication.application.getString(
                R.string.format_learning_book_num,
                bookCount, studiedCount
            ) to equipmentUseCase.isEquipmentReady()
        mutableBookItems.value = itemList
    }

    fun loadInitialStats() {
        launchSafely {
            refreshStats()
        }
    }

    /**
     * Set to true only after a book switch completes. Nothing in this class sets it back to false.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = mutableLoading
    fun selectBook(sId: String) {
        launchSafely {
            showLoadingMessage(null)
            // A book that is new to the server emits a backup-failure event and stops here, so the
            // current book stays unchanged.
            if (backUpUseCase.isBookNewToServer(sId)) {
                showBackUpFailEvent()
                dismissLoading()
                return@launchSafely
            }
            repository.loadPlansByBookId(sId).also { studyPlans ->
                if (studyPlans.isEmpty()) {
                    dismissLoading()
                    return@launchSafely
                }
                AppConfigProvider.appConfig.currentBookId = sId
                // The session resumes at the first unlearned plan's day. If every plan is learned,
                // it falls back to the first plan's day. For example, with day 1 learned and day 2
                // not, it resumes at day 2.
                studyLogUseCase.resetStudySession(studyPlans.firstOrNull {
                    !it.isLearned
                }?.day ?: studyPlans[0].day)
            }
            backUpUseCase.backUpWithType()
            mutableLoading.value = true
            dismissLoading()
        }
    }

    private fun List<BookAndPlans>.toBookItems() = map {
        // Plans with index 0 count as classes. The book stays modifiable while any class is
        // unlearned. For example, with 3 classes and all 3 learned, isModifiable is false.
        val studiedWordsNum = it.studyPlans.count { plan -> plan.isLearned }
        val classNum = it.studyPlans.count { plan -> plan.index == 0 }
        val studiedClassNum = it.studyPlans.count { plan ->
            plan.index == 0 && plan.isLearned
        }
        BookItem(
            name = it.book.name,
            childNum = it.book.childNum,
            bookId = it.book.bookId,
            sortOrder = it.book.sortOrder,
            progress = studiedWordsNum,
            rate = it.studyPlans.size,
            isSelected = AppConfigProvider.appConfig.currentBookId
                    == it.book.bookId,
            isLearning = it.studyPlans.isNotEmpty(),
            isModifiable = classNum != studiedClassNum
        )
    }

    fun deleteBook(bookId: String, newBookId: String?) {
        launchSafely {
            showLoadingMessage(getAppString(R.string.label_deleting))
            repository.deleteBookPlans(bookId)
            dismissLoading()
            // The switch happens only when a replacement id is given, such as one from
            // getSelectedBookIdIfSelected. It mirrors selectBook's session reset but skips its
            // server check.
            newBookId?.let {
                AppConfigProvider.appConfig.currentBookId = it
                repository.loadPlansByBookId(it).also { studyPlans ->
                    val newDay = studyPlans.firstOrNull { studyPlan ->
                        !studyPlan.isLearned
                    }?.day ?: studyPlans[0].day
                    studyLogUseCase.resetStudySession(newDay)
                }
                // UPDATED_LEARNING_BOOK is posted only after a switch. DELETED_CUSTOM_BOOK is
                // posted on every deletion.
                EventBus.getDefault().post(
                    MessageEvent(MessageType.UPDATED_LEARNING_BOOK)
                )
            }
            EventBus.getDefault()
                .post(MessageEvent(MessageType.DELETED_CUSTOM_BOOK))
            showToastRes(R.string.label_successfully_deleted)
            backUpUseCase.backUpWithType()
        }
    }

    private suspend fun loadBookItems(): List<BookItem> {
        val list = repository.loadBooksWithPlans()
        val itemList = list.toBookItems().toMutableList()
        // The sort is stable, so books with equal progress keep the repository's order.
        itemList.sortByDescending { it.progress }
        // The selected book is moved to the top of the list
        val id = itemList.find {
            it.bookId == AppConfigProvider.appConfig.currentBookId
        }
        id?.let {
            itemList.remove(it)
            itemList.add(0, it)
        }
        // Positions are assigned after the reorder, so the first and last types match the final
        // order.
        itemList.forEachIndexed { index, item ->
            item.locationType = PositionType.getPositionType(itemList.lastIndex, index)
        }

        return itemList
    }

    /**
     * Returns a replacement id only when the given book is selected. The candidate is the first
     * other listed book that has plans. Otherwise it returns null, including before any list has
     * loaded.
     */
    fun getSelectedBookIdIfSelected(book: BookItem) =
        if (book.isSelected) mutableBookItems.value?.filterIsInstance<BookItem>()
            ?.firstOrNull { it.bookId != book.bookId && it.isLearning }?.bookId else null
}
