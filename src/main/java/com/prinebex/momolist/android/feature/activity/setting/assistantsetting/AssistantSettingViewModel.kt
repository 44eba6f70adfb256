/*
 * Saves the AI tools choice remotely by read-modify-write: it fetches the full app setting,
 * changes only aiToolsOpen and sends the whole object back, so the other fields keep the values
 * just fetched.
 */
package com.prinebex.momolist.android.feature.activity.setting.assistantsetting

import android.app.Application
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.model.ShowAiTools

class AssistantSettingViewModel(application: Application) :
    BaseAndroidViewModel(application) {

    private val repository: AssistantSettingRepository = AssistantSettingRepository()

    fun saveAiToolsSetting(aiTools: ShowAiTools) {
        launchSafely {
            // Fetching first keeps the fields this method does not touch from being overwritten.
            val result = repository.fetchAppSetting()
            with(result.data) {
                // Stored as the enum name, for example "ON" or "OFF".
                this.appSetting.aiToolsOpen = aiTools.name
                repository.updateAppSetting(this)
            }
        }
    }

}
