/*
 * Builds the study plan chooser for one book. On creation it loads the book, its metadata, the
 * learned list ids, the unlearned vocabulary in list order and the current list's size. From these
 * it derives a ladder of words-per-day options, the number of days each option implies, and a
 * default choice. The loads in init run in a fixed order because later steps read lateinit fields
 * that earlier steps set. readyState turns true only after all of them finish. saveAndFinish
 * applies the chosen option, resets the study session, triggers a backup and then sets
 * completionLive.
 */
package com.prinebex.momolist.android.feature.activity.setting.alertplan

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.BookMetaData
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.book.BookUseCase
import com.prinebex.momolist.android.feature.common.usecase.changebook.ChangeBookUseCase
import com.prinebex.momolist.android.feature.common.usecase.studylog.StudyLogManager
import com.prinebex.momolist.android.model.isCustomBook
import kotlin.math.ceil
import kotlin.math.min

class AlertPlanViewModel @Keep constructor(application: Application, val bookId: String) : BaseAndroidViewModel(application) {

    /**
     * The repository is created on the first getRepository call and shared by every loader.
     */
    private val repositoryLazy = lazy { AlertPlanRepository() }

    private val book = MutableLiveData<Book>()

    private val bookMetaLD: MutableLiveData<BookMetaData> = MutableLiveData<BookMetaData>()

    val bookMeta: LiveData<BookMetaData> = bookMetaLD

    private val cycleSelectedIndexLD = MutableLiveData<Int>()

    /**
     * This index points into cycleOptions and countElements alike, since both lists hold one entry
     * per option.
     */
    val selectedIndex: MutableLiveData<Int> = cycleSelectedIndexLD

    private val cycleOptions: MutableLiveData<List<Int>> = MutableLiveData(listOf())

    val cycleOptionsLive: LiveData<List<Int>> = cycleOptions

    private val countElements: MutableLiveData<List<Int>> = MutableLiveData(listOf())

    private val distinctElementsLive: MutableLiveData<List<Int>> = MutableLiveData(listOf())

    val distinctReviewDaysLive: LiveData<List<Int>> = distinctElementsLive

    private val isReady = MutableLiveData<Boolean>()

    val readyState: MutableLiveData<Boolean> = isReady

    private val backUpUseCase: BackUpUseCase = BackUpUseCase()

    private val changeBookUseCase: ChangeBookUseCase = ChangeBookUseCase()

    init {
        launchSafely {
            loadBook()

            loadBookMeta()

            loadStudyListIds()

            loadVocabularies()

            loadLearnedCount()

            onDataLoaded()
        }
    }

    private val finished = MutableLiveData<Boolean>()

    val completionLive: LiveData<Boolean> = finished


    /**
     * Set by loadVocabularies; reading it before the init loads finish throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lsNotLearnedVoc: List<Vocabulary>

    private var learnedCount: Int = 0

    /**
     * Set by loadStudyListIds, which must run before loadVocabularies subtracts it.
     */
    private lateinit var lsLearnListId: List<Int>


    val isCustomBookState = MutableLiveData<Boolean>()

    private fun onDataLoaded() {
        updateOptions()

        // Counts need the options, distinct days need the counts, and the default selection needs
        // both, so the order matters.
        updateElementsCount()

        updateDistinctElements()

        selectDefaultCycle()

        isReady.value = true
    }

    fun getBook() = book.value!!

    fun getRepository() = repositoryLazy.value


    val selectedCycle: Int
        get() = countElements.value!![cycleSelectedIndexLD.value!!]

    /**
     * toSet keeps first-seen order, so equal day counts map to their first occurrence.
     */
    val selectedDayIndex: Int
        get() = distinctReviewDaysLive.value!!.indexOf(selectedCycle)

    /**
     * Inverse of selectedDayIndex: with countElements [14,12,12] and distinct [14,12], dayIndex 1
     * gives option index 1.
     */
    fun toCycleIndex(dayIndex: Int): Int = countElements.value!!.indexOf(distinctElementsLive.value!![dayIndex])


    fun findIndexOfLearnedCount(): Int {
        // Falls back to 0 when the options are unset or learnedCount is not one of the option
        // values (indexOf returns -1).
        val index = cycleOptionsLive.value?.run { indexOf(learnedCount) } ?: return 0
        return if (index <= -1) 0 else index
    }


    val selectedOption: Int
        get() = cycleOptionsLive.value!![cycleSelectedIndexLD.value!!]

    /**
     * Each learned list counts as one day, plus the days the unlearned words need: 3 lists, 23
     * words and 5 per day give 3 + ceil(4.6) = 8.
     */
    fun estimateTotalDays(): Int = (lsLearnListId.size + ceil(lsNotLearnedVoc.size.toDouble() / selectedOption)).toInt()

    suspend fun loadBook() {
        book.value = getRepository().loadBook(bookId)
    }

    suspend fun loadBookMeta() {
        bookMetaLD.value = getRepository().loadBookMetaData(bookId)
    }

    fun updateElementsCount() {
        val tempList = arrayListOf<Int>()
        for (size in cycleOptionsLive.value!!) {
            // For example, 23 unlearned words, option 5 and maxReviewCycle 7 give ceil(4.6) + 7 =
            // 12 days.
            tempList.add((ceil(lsNotLearnedVoc.size.toDouble() / size)).toInt() + bookMeta.value!!.maxReviewCycle)

        }

        // 直接替换整个 List
        countElements.value = tempList.toList()
    }

    fun updateDistinctElements() {
        distinctElementsLive.value = countElements.value?.toSet()?.toList()
    }

    fun updateOptions() {
        // Options step by 5 up to the word count, capped at 500; 23 words give [5,10,15,20,23].
        // The do-while body always runs, so 5 is always the first option.
        val maxCount = min(lsNotLearnedVoc.size, 500)
        val options = mutableListOf<Int>()
        val interval = 5
        var i = interval
        // 至少添加一个间隔值，再补上最大值
        do {
            options.add(i)
            i += interval
        } while (i < maxCount)
        options.add(maxCount)
        // 一次性设置整个列表，而不是逐个添加
        cycleOptions.value = options
    }

    suspend fun loadLearnedCount() {
        val plans = getRepository().loadPlans(bookId)
        // first throws if no plan at index 0 is unlearned; the count is the number of words in
        // that plan's list.
        val activeUnlearnedPlan = plans.first { it.index == 0 && !it.isLearned }
        this.learnedCount =
            getRepository().loadListVocCrossRefs(listOf(activeUnlearnedPlan.listId)).size
    }

    suspend fun loadStudyListIds() {
        val plans = getRepository().loadPlans(bookId)
        this.lsLearnListId = plans.filter { it.isLearned }.map { it.listId }.toSet().toList()
    }

    suspend fun loadVocabularies() {
        val studiedListIds = getRepository().loadListIds(bookId)
        // Keeps the loaded order of the book's list ids, minus the learned ones.
        val unstudiedListIds = studiedListIds - this.lsLearnListId.toSet()
        // Maps each list id to its position so the cross refs sort by list order rather than by
        // load order.
        val destinationIdMap = unstudiedListIds.withIndex().associate { it.value to it.index }
        val sortedUnstudiedListVocMap =
            getRepository().loadListVocCrossRefs(unstudiedListIds).sortedWith { o1, o2 ->
                compareValues(destinationIdMap[o1.listId], destinationIdMap[o2.listId])
            }

        val destinationListVocMap =
            getRepository().loadVocs(sortedUnstudiedListVocMap.map { it.vocOriginId })
        this.lsNotLearnedVoc = destinationListVocMap
    }

    fun selectDefaultCycle() {
        cycleSelectedIndexLD.value = findIndexOfLearnedCount()
    }


    fun saveAndFinish() {
        launchSafely {
            showLoadingMessage(BaseApplication.application.getString(R.string.label_loading_book_data))

            val book = getBook()

            // A book the server does not know yet aborts before any plan change, showing the
            // backup failure event.
            if (backUpUseCase.isBookNewToServer(book.bookId)) {
                showBackUpFailEvent()

                dismissLoading()

                return@launchSafely
            }

            // The plan is changed first, then the session is reset for the current study day, then
            // the backup runs.
            changeBookUseCase.changeBook(book, selectedOption, bookMeta.value!!.studyCycleArray)

            StudyLogManager().resetStudySession(AppConfigProvider.appConfig.studyDay)
            backUpUseCase.backUpWithType()

            finished.value = true

            dismissLoading()
        }
    }

    fun loadBookState() {
        launchSafely {
            val book = BookUseCase().fetchBook(bookId)
            // A missing book counts as not custom.
            isCustomBookState.value = book != null && book.isCustomBook
        }
    }


    //step 1 先计算每个list对应的天数
    fun computeMaxCycleCount(): Int {
        // Treats each learned list as vocSubGroupCount words and each remaining day as option
        // words. Each entry is then placed on every offset in studyCycleArray, and the busiest
        // day's total is returned. For example, childNum 30, 20 unlearned words, 2 learned lists
        // and option 5 give 5 words per learned list and 4 remaining days, so 6 entries of 5
        // words.
        val vocCount = lsNotLearnedVoc.size
        //拿到总的childNum包括所有没背的以及背过的，然后减去vocab.size就是背过的总childerNum
        val finishedVocCount = this.book.value!!.childNum - vocCount
        val option = selectedOption
        // With no learned lists this is 0/0, which is NaN, and toInt turns it into 0; the loop
        // below then adds nothing.
        val vocSubGroupCount = ceil(finishedVocCount.toDouble() / lsLearnListId.size).toInt()
        val notFinishedVocCount = ceil(vocCount.toDouble() / option).toInt()


        //相当于list的数量，每个list对应的天数
        val abstractCycleArray = mutableListOf<MutableList<Int>>()
        //已背过的list对应的天数
        for (i in 0 until lsLearnListId.size) {
            abstractCycleArray.add(MutableList(vocSubGroupCount) { 1 })
        }
        //没背完所有本子，比如还有3个daily memo，每个对应的天数，对应的天数是由vocab.size决定
        for (i in 0 until notFinishedVocCount) {
            val a: MutableList<Int> = MutableList(option) { 1 }
            abstractCycleArray.add(a)
        }
        val allData = abstractCycleArray.toList()


        //step2 动态计算除策略每个记忆天数对应的单词量
        val cycleMemoArray =
            MutableList<MutableList<List<Int>?>>(bookMeta.value!!.maxReviewCycle + allData.size) {
                MutableList<List<Int>?>(bookMeta.value!!.studyCycleArray.size) { null }
            }
        allData.forEachIndexed { index, byCycleCount ->
            bookMeta.value!!.studyCycleArray.forEachIndexed { index2, cycleIndex ->
                cycleMemoArray[index + cycleIndex][index2] = byCycleCount
            }
        }


        //step4找出最大的memo
        val maxCount = cycleMemoArray.maxOfOrNull { cycle ->
            cycle.filterNotNull().flatten().sum()
        } ?: 0
        return maxCount
    }


}
