/*
 * Handles the yes/no answer given when the first learning session completes. A true answer turns
 * off the finish-study dialog setting, then the activity's ListViewModel loads task data and
 * finishes study with the stored location.
 */
package com.prinebex.momolist.android.feature.activity.list

import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.model.api.TaskType

internal class FirstLearnCompletionHandler(
    private val activity: ListActivity,
    private val rawLocation: IntArray,
) : (Boolean?) -> Unit {
    override fun invoke(shouldConsume: Boolean?) {
        // Only an explicit true changes the setting; false and null both leave it as is.
        if (shouldConsume == true) {
            AppConfigProvider.appConfig.showFinishStudyDialog = false
        }
        // Task data loads and the list is finished (backup, then check-in) whatever the answer was.
        ViewModelProvider(activity)[ListViewModel::class.java].loadTaskData(TaskType.FIRST_COMPLETE_LEARN)
        ViewModelProvider(activity)[ListViewModel::class.java].finishStudy(true, rawLocation)
    }
}
