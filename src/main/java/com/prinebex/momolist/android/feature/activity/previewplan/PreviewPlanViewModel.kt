/*
 * Builds the preview grid as soon as it is created, placing each list on the days given by its
 * study cycles and publishing the table through planLists.
 */
package com.prinebex.momolist.android.feature.activity.previewplan

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan

class PreviewPlanViewModel @Keep constructor(
    application: Application, listNum: Int, val studyCycles: ArrayList<Int>
) : BaseAndroidViewModel(application) {

    /**
     * The outer list holds rows, one per day, and the inner lists hold columns, one per cycle.
     */
    val planLists = MutableLiveData<List<List<StudyPlan?>>>()

    init {
        loadPlans(listNum)
    }

    fun formatListName(list: Int) =
        getApplication<Application>().resources.getString(R.string.format_list_name, list)

    fun loadPlans(selectedListNum: Int) {
        // One row per day, one column per study cycle; empty cells stay null
        val allRowCount = selectedListNum + studyCycles.last()
        val planLists = MutableList(allRowCount) { MutableList<StudyPlan?>(studyCycles.size) { null } }
        for (i in 0 until selectedListNum) {
            studyCycles.forEachIndexed { j, cycle ->
                planLists[i + cycle][j] = StudyPlan(0, 0, 0, 0, false, "", 0L, formatListName(i + 1), false)
            }
        }
        this.planLists.value = planLists
    }
}
