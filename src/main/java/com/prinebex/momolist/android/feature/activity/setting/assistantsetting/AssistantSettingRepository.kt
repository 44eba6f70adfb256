/*
 * Thin suspend wrapper over the API service that reads and writes the app setting object.
 */
package com.prinebex.momolist.android.feature.activity.setting.assistantsetting

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetAppSetting

class AssistantSettingRepository: FileUploader() {

    suspend fun fetchAppSetting(): BaseResponse<GetAppSetting> = ServiceProvider.provideApiService().getAppSetting()

    /**
     * Sends the whole GetAppSetting object back, not a single field.
     */
    suspend fun updateAppSetting(getAppSetting: GetAppSetting): BaseResponse<GetAppSetting> =
        ServiceProvider.provideApiService().updateAppSetting(getAppSetting)

}
