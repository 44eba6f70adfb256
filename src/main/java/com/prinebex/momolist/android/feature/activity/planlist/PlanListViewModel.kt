/*
 * Builds the study-plan screen state for the current book: the current day, a grid of plans per
 * day and slot, the study cycles, and learning-progress counts. All of it is loaded once in a
 * coroutine started from init, in a fixed order. The cycles are read first because their count
 * sets how many slots each day row has. The grid is then built and rearranged. The progress
 * counters run last, and the incomplete-day count reads the grid that was just published.
 */
package com.prinebex.momolist.android.feature.activity.planlist

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.book.BookUseCase
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.EventTracker
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.ClickEventType
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.EventPage

class PlanListViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val planRepository: PlanRepository = PlanRepository()

    private val mutableBook = MutableLiveData<Book>()
    val book: LiveData<Book> = mutableBook

    /**
     * Holds 0 until the init coroutine sets it to the day chosen below.
     */
    var currentDay: Int = 0

    /**
     * Outer index is the plan day and inner index is the plan's slot; empty slots are null.
     */
    val studyPlans = MutableLiveData<List<MutableList<StudyPlan?>>>()

    val progress = MutableLiveData<LearningProgress>()

    val studyCycles: MutableLiveData<ArrayList<Int>> = MutableLiveData()

    private val bookUseCase = BookUseCase()

    init {
        launchSafely {
            mutableBook.value = bookUseCase.getCurrentBook()
            // A null result becomes an empty list, so an empty book produces no plans and zero
            // counts.
            val lsPlan = bookUseCase.getStudyPlans().orEmpty()
            // Takes the first unlearned plan in list order, not the lowest day. When every plan is
            // learned the highest day is used, or currentDay's default of 0 when there are no plans.
            var uncompletePlan = lsPlan.firstOrNull { !it.isLearned }
            var maxDay = uncompletePlan?.day ?: lsPlan.maxOfOrNull { it.day } ?: currentDay
            currentDay = maxDay
            // If there is no metadata row, studyCycles stays unset and every day row gets zero
            // slots.
            val bmd = planRepository.loadBookMetaData(AppConfigProvider.appConfig.currentBookId)
            bmd?.let {
                studyCycles.value = it.studyCycleArray
            }
            // Must run after studyCycles is set and before countIncompleteDays, which
            // force-unwraps this value.
            studyPlans.value = buildPlanGroups(lsPlan)
            val learnedPlanSize = countLearned(lsPlan)
            val planSize = countPlans(lsPlan)
            val learnedListSize = countLearnedLists(lsPlan)
            val bookListSize = fetchChildNum()
            val unCompletePlanNum = countIncompleteDays()
            // Fields map positionally: learned plans, total plans, cross-ref count of learned
            // lists, the book's childNum, and the number of days with unlearned plans.
            progress.value = LearningProgress(
                learnedPlanSize,
                planSize,
                learnedListSize,
                bookListSize,
                unCompletePlanNum
            )
        }
    }

    private val tracker = EventTracker()


    /**
     * Day rows number the book's vocabulary count plus one, so plan.day may range from 0 to that
     * count. Each plan's day and index must fall inside the grid. Each plan is also given its
     * list's name, or an empty string when its list is not found.
     */
    private suspend fun buildPlanGroups(
        lsPlan: List<StudyPlan>
    ) : MutableList<MutableList<StudyPlan?>> { // 需要去表里面读取数据，请注意不要进行阻塞任务
        val lsVocList = planRepository.loadVocLists(lsPlan.map { it.listId }).associateBy { it.listId }
        var sizeDay = bookUseCase.getCurrentBookVocCount() + 1
        val listDayPlan: MutableList<MutableList<StudyPlan?>>  = MutableList<MutableList<StudyPlan?>>(sizeDay) {
            val sizePlan = studyCycles.value?.size ?: 0
            MutableList<StudyPlan?>(sizePlan) { null }
        }
        for (plan in lsPlan) {
            plan.listName = lsVocList[plan.listId]?.listName ?: ""
            listDayPlan[plan.day][plan.index] = plan
        }
        arrangePlans(listDayPlan)
        return listDayPlan
    }

    /**
     * Leaves days 0 and 1 untouched. In each later day the first slot stays in front, with any
     * entries equal to it. If that slot holds a plan, the remaining plans follow in reverse order
     * and nulls go last: [A, B, C, null] becomes [A, C, B, null]. If the first slot is null, every
     * null moves to the front and the plans follow reversed: [null, B, null, C] becomes [null,
     * null, C, B].
     */
    private fun arrangePlans(listDayPlan: MutableList<MutableList<StudyPlan?>>) {
        var lastDay  = listDayPlan.last()
        var lastDayIndex = lastDay.indexOf(lastDay.lastOrNull())
        // An empty last row gives -1 on both sides, so nothing is rearranged.
        if (lastDayIndex == lastDay.lastIndex) {
            return
        }
        listDayPlan.forEachIndexed { index, dayPlan ->
            if (index < 2) return@forEachIndexed
            val lastPlan = dayPlan.firstOrNull()
            val filteredOther = ArrayList<StudyPlan?>()
            val filteredLast = ArrayList<StudyPlan?>()
            for (plan in dayPlan)  {
                if (plan == lastPlan)  {
                    filteredOther.add(plan)
                } else {
                    filteredLast.add(plan)
                }
            }
            val sortedLast: List<StudyPlan?> = lastPlan?.let {
                var nullItem = ArrayList<StudyPlan?>()
                var nullLastItem = ArrayList<StudyPlan?>()
                for (plan in filteredLast)  {
                    if (plan != null) {
                        nullItem.add(plan)
                    } else {
                        nullLastItem.add(plan)
                    }
                }
                (nullItem.asReversed() + nullLastItem)

            } ?: filteredLast.asReversed()
            listDayPlan[index] = (filteredOther + sortedLast) as MutableList<StudyPlan?>

        }
    }

    fun reportChangeBook() {
        launchSafely {
            tracker.trackSceneClick(
                ClickEventType.ChangeBook,
                EventPage.StudyPlanPage
            )
        }
    }


    // 读取本地数据库获取该书的总词表数
    private suspend fun fetchChildNum(): Int {
        return planRepository.loadBook(AppConfigProvider.appConfig.currentBookId).childNum
    }

    /**
     * Only slot-0 learned plans are counted, so each list counts once. The result is the number of
     * list-vocabulary cross-ref rows, not the number of lists.
     */
    private suspend fun countLearnedLists(lsPlan: List<StudyPlan>): Int {
        val lsStudyPlan = lsPlan.filter { it.index == 0 && it.isLearned }
        return planRepository.loadListVocCrossRefs(lsStudyPlan.map { it.listId }).size
    }

    private fun countLearned(lsPlan: List<StudyPlan>): Int {
        return lsPlan.count { it.isLearned }
    }

    private fun countPlans(lsPlan: List<StudyPlan>): Int {
        return lsPlan.size
    }

    /**
     * Counts day rows that hold at least one unlearned plan; rows that are all null or all learned
     * are excluded.
     */
    private fun countIncompleteDays(): Int {
        return studyPlans.value!!.count { dayPlans ->
            dayPlans.any { it != null && !it.isLearned }
        }
    }

    data class LearningProgress(
        val progress: Int,
        val rate: Int,
        val learnedVocSize: Int,
        val bookVocSize: Int,
        val remainingDays: Int
    )
}
