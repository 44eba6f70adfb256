/*
 * Extends FileUploader and adds one suspend call that fetches the app setting through the API
 * service obtained from ServiceProvider.
 */
package com.prinebex.momolist.android.feature.activity.setting.personal

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetAppSetting

class PersonalSettingRepository : FileUploader() {
    suspend fun getAppSetting(): BaseResponse<GetAppSetting> = ServiceProvider.provideApiService().getAppSetting()
}
