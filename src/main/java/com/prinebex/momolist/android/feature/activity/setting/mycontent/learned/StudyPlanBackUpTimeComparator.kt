package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.prinebex.momolist.android.core.data.local.entities.StudyPlan

class StudyPlanBackUpTimeComparator : Comparator<StudyPlan> {
    // Newest backup first; a plan without a backup time gets the current time stored.
    override fun compare(
        studyPlan1: StudyPlan,
        studyPlan2: StudyPlan
    ): Int {
        // studyPlan2 is read first. The time written back stays fixed for later comparisons, so
        // that plan sorts as newest at that moment.
        val backupTime2 =
            studyPlan2.backUpTime ?: System.currentTimeMillis().also { studyPlan2.backUpTime = it }
        val backupTime1 =
            studyPlan1.backUpTime ?: System.currentTimeMillis().also { studyPlan1.backUpTime = it }
        // Arguments are reversed for descending order: 200 sorts ahead of 100.
        return compareValues(backupTime2, backupTime1)
    }
}
