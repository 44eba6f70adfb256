/*
 * Fetches the app setting from the shared API service and returns the response wrapper without
 * changing it.
 */
package com.prinebex.momolist.android.feature.activity.userguide

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse

class UserGuideRepository : FileUploader() {
  suspend fun getAppSetting(): BaseResponse<com.prinebex.momolist.android.core.data.remote.entites.response.GetAppSetting> =
    ServiceProvider.provideApiService().getAppSetting()
}
