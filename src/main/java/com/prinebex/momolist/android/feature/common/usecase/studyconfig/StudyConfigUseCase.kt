/*
 * Picks the current book's plans for the configured study day, fills in their list names from the
 * matching vocabulary lists and may reorder them before returning them.
 */
package com.prinebex.momolist.android.feature.common.usecase.studyconfig

import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider.appConfig

class StudyConfigUseCase {
    private  val dataSource = StudyConfigDataSource()

    fun getConfigDay() = appConfig.studyDay

    suspend fun loadTodayPlans(): MutableList<StudyPlan> {
        val plans = dataSource.loadCurrentBookPlans()
        // A negative studyDay counts as unset and becomes the day of the first plan not yet
        // learned, or of the first plan if all are learned; days 1,2,3 with day 1 learned gives 2.
        if (appConfig.studyDay < 0 && plans.isNotEmpty()) {
            appConfig.studyDay = (plans.firstOrNull { !it.isLearned } ?: plans[0]).day
        }

        val todayPlans = plans.filter { it.day == getConfigDay() }.toMutableList()
        fillListNames(todayPlans)
        return reorderPlans(todayPlans)
    }

    //填充listName
    private suspend fun fillListNames(lsPlan: List<StudyPlan>) {
        if (lsPlan.isEmpty()) return

        val listIds = lsPlan.map { it.listId }
        val vocLists = dataSource.loadVocListsByIds(listIds)

        val listMap = vocLists.associate { it.listId to it.listName }

        lsPlan.forEach { plan ->
            plan.listName = listMap[plan.listId] ?: ""
        }
    }

    private fun reorderPlans(lsStudyPlan: MutableList<StudyPlan>): MutableList<StudyPlan> {
        // This applies only to more than two plans where the second listId is not above the third.
        // For listIds 5,3,4 with a first index of 0 the result is 5,4,3, because plans equal to
        // the first stay in front and the rest are reversed. Any other first index reverses the
        // whole list as a view backed by the same list.
        if (lsStudyPlan.size > 2 && lsStudyPlan[1].listId <= lsStudyPlan[2].listId) {
            val (listHead, listTail) = lsStudyPlan.partition { it == lsStudyPlan.first() }
            return if (lsStudyPlan.first().index == 0) {
                (listHead + listTail.asReversed()) as MutableList<StudyPlan>
            } else {
                lsStudyPlan.asReversed()
            }
        }
        return lsStudyPlan
    }
}
